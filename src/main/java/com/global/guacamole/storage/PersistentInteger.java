package com.global.guacamole.storage;

/**
 * Integer stored in this process's storage, with reads falling back to a default when the key is absent.
 */
public class PersistentInteger {

    private final IPersistentStorage mPersistentStorage;
    private final String mKey;
    private final int mDefaultValue;

    public PersistentInteger(final IPersistentStorage persistentStorage, final String key, final int defaultValue) {
        mPersistentStorage = persistentStorage;
        mKey = key;
        mDefaultValue = defaultValue;
    }

    public void set(final int value) {
        mPersistentStorage.put(mKey, value);
    }

    public int get() {
        return mPersistentStorage.getInt(mKey, mDefaultValue);
    }

    /**
     * Tells a stored value apart from the default. A stored value equal to the default reads the
     * same through get().
     */
    public boolean exists() {
        return mPersistentStorage.contains(mKey);
    }

    public void remove() {
        mPersistentStorage.remove(mKey);
    }
}
