package com.global.guacamole.storage;

/**
 * Boolean stored in this process's storage, with reads falling back to a default when the key is absent.
 */
public class PersistentBoolean {

    private final IPersistentStorage mPersistentStorage;
    private final String mKey;
    private final boolean mDefaultValue;

    public PersistentBoolean(final IPersistentStorage persistentStorage, final String key, final boolean defaultValue) {
        mPersistentStorage = persistentStorage;
        mKey = key;
        mDefaultValue = defaultValue;
    }

    public void set(final boolean value) {
        mPersistentStorage.put(mKey, value);
    }

    public boolean get() {
        return mPersistentStorage.getBoolean(mKey, mDefaultValue);
    }

    /**
     * Tells a stored value apart from the default. get() alone can't, since a stored value equal
     * to the default reads the same.
     */
    public boolean exists() {
        return mPersistentStorage.contains(mKey);
    }

    public void remove() {
        mPersistentStorage.remove(mKey);
    }
}
