/*
 * Stores one value of type T as a JSON string under a fixed key in an IPersistentStorage, and
 * keeps the last written or read non-null value in memory. Writes go through set, which updates
 * the cache and the storage together. Reads through get parse the stored string only while the
 * cache is empty, so once a value is cached, changes made to the key by other code are not read
 * back by this instance.
 */
package com.global.guacamole.storage;

import com.global.guacamole.types.Logger;
import com.google.gson.Gson;

import javax.inject.Provider;

public class PersistentObject<T> {

    private static final Logger LOG = Logger.FACTORY.create(PersistentObject.class);

    private final Gson mGson;
    private final IPersistentStorage mPersistentStorage;
    private final String mKey;
    private final Class<T> mType;
    /**
     * Only a non-null value acts as a cache, so an absent or unparsable entry is read again from
     * storage on every get.
     */
    private T mValue = null;

    public PersistentObject(final Gson gson, final IPersistentStorage persistentStorage, final String key, final Class<T> type) {
        mGson = gson;
        mPersistentStorage = persistentStorage;
        mKey = key;
        mType = type;
    }

    public void set(final T value) {
        mValue = value;
        mPersistentStorage.put(mKey, mGson.toJson(value));
    }

    public T get() {
        if (mValue == null) {
            try {
                mValue = mGson.fromJson(mPersistentStorage.getString(mKey, null), mType);
            } catch (final Exception e) {
                LOG.e("Error when parsing stored data", e);
                return null;
            }
        }
        return mValue;
    }

    public T getOrElseGet(final Provider<T> ifNull) {
        if (get() == null) {
            return ifNull.get();
        }
        return mValue;
    }

    /**
     * Checks the storage key, not the cached value.
     */
    public boolean exists() {
        return mPersistentStorage.contains(mKey);
    }

    public void remove() {
        mPersistentStorage.remove(mKey);
        mValue = null;
    }
}
