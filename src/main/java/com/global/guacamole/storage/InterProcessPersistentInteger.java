/*
 * Binds one key and its default to an IInterProcessStorage, so a single integer can be read,
 * written, removed and observed through this object.
 */
package com.global.guacamole.storage;

import io.reactivex.Observable;

/**
 * Integer stored in inter-process storage, with reads falling back to a default when the key is absent.
 */
public class InterProcessPersistentInteger {

    private final IInterProcessStorage mInterProcessStorage;
    private final String mKey;
    private final int mDefaultValue;

    public InterProcessPersistentInteger(final IInterProcessStorage interProcessStorage, final String key, final int defaultValue) {
        mInterProcessStorage = interProcessStorage;
        mKey = key;
        mDefaultValue = defaultValue;
    }

    /**
     * Passes on the storage's boolean result for the write.
     */
    public boolean put(final int val) {
        return mInterProcessStorage.put(mKey, val);
    }

    public boolean remove() {
        return mInterProcessStorage.remove(mKey);
    }

    /**
     * Returns mDefaultValue while the key is absent, for example after remove.
     */
    public int get() {
        return mInterProcessStorage.getInt(mKey, mDefaultValue);
    }

    /**
     * Starts with the current value and then follows each change to the storage.
     */
    public Observable<Integer> getObservable() {
        return mInterProcessStorage.getIntegerObservable(mKey, mDefaultValue);
    }
}
