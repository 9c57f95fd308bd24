/*
 * Binds one key and its default to an IInterProcessStorage, so callers can read, write, remove and
 * observe a single boolean without passing them again.
 */
package com.global.guacamole.storage;

import io.reactivex.Observable;

/**
 * Boolean stored in inter-process storage, with reads falling back to a default when the key is absent.
 */
public class InterProcessPersistentBoolean {

    private final IInterProcessStorage mInterProcessStorage;
    private final String mKey;
    private final boolean mDefaultValue;

    public InterProcessPersistentBoolean(final IInterProcessStorage interProcessStorage, final String key, final boolean defaultValue) {
        mInterProcessStorage = interProcessStorage;
        mKey = key;
        mDefaultValue = defaultValue;
    }

    /**
     * Returns the storage's boolean result for the write.
     */
    public boolean put(final boolean val) {
        return mInterProcessStorage.put(mKey, val);
    }

    /**
     * After a removal, get reads the default again.
     */
    public boolean remove() {
        return mInterProcessStorage.remove(mKey);
    }

    public boolean get() {
        return mInterProcessStorage.getBoolean(mKey, mDefaultValue);
    }

    /**
     * Emits the stored value, or the default, and then the value after each change to the storage.
     */
    public Observable<Boolean> getObservable() {
        return mInterProcessStorage.getBooleanObservable(mKey, mDefaultValue);
    }
}
