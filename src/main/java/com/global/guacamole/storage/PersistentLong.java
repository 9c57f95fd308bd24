package com.global.guacamole.storage;

/**
 * Long stored in this process's storage, with reads falling back to a default when the key is absent.
 */
public class PersistentLong {

    private final IPersistentStorage mPersistentStorage;
    private final String mKey;
    private final long mDefaultValue;

    public PersistentLong(final IPersistentStorage persistentStorage, final String key, final long defaultValue) {
        mPersistentStorage = persistentStorage;
        mKey = key;
        mDefaultValue = defaultValue;
    }

    public void set(final long value) {
        mPersistentStorage.put(mKey, value);
    }

    public long get() {
        return mPersistentStorage.getLong(mKey, mDefaultValue);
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
