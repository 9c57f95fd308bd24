/*
 * A small wrapper that binds one key and a default to an IInterProcessStorage, so callers can
 * read, write, remove or observe a single string without repeating the key.
 */
package com.global.guacamole.storage;

import io.reactivex.Observable;

public class PersistentString {

    private final IInterProcessStorage mInterProcessStorage;
    private final String mKey;
    private final String mDefaultValue;

    public PersistentString(final IInterProcessStorage interProcessStorage, final String key) {
        // Defaults to the empty string; UserPreferences instead uses the three-argument form with
        // a null default.
        this(interProcessStorage, key, "");
    }

    public PersistentString(final IInterProcessStorage interProcessStorage, final String key, final String defaultValue) {
        mInterProcessStorage = interProcessStorage;
        mKey = key;
        mDefaultValue = defaultValue;
    }

    public boolean put(final String val) {
        return mInterProcessStorage.put(mKey, val);
    }

    public boolean remove() {
        return mInterProcessStorage.remove(mKey);
    }

    public String get() {
        return mInterProcessStorage.getString(mKey, mDefaultValue);
    }

    public Observable<String> getObservable() {
        return mInterProcessStorage.getStringObservable(mKey, mDefaultValue);
    }
}
