/*
 * Stores a value of type T as JSON under one key. put serializes it with Gson, while get and
 * getObservable parse it back into mType. Whenever parsing yields null, those reads return
 * mDefaultValue instead, so callers get the default rather than null.
 */
package com.global.guacamole.storage;

import com.google.gson.Gson;

import io.reactivex.Observable;

/**
 * One JSON value stored in inter-process storage; reads give the default while nothing is stored.
 */
public class InterProcessPersistentObject<T> {

    private final Gson mGson;
    private final IInterProcessStorage mInterProcessStorage;
    private final String mKey;
    /**
     * A Class token carries no generic arguments, so a generic T is parsed without its element
     * types.
     */
    private final Class<T> mType;
    private final T mDefaultValue;

    public InterProcessPersistentObject(final Gson gson, final IInterProcessStorage interProcessStorage, final String key,
                                        final Class<T> type, final T defaultValue) {
        mGson = gson;
        mInterProcessStorage = interProcessStorage;
        mKey = key;
        mType = type;
        mDefaultValue = defaultValue;
    }

    /**
     * put(null) stores Gson's "null" text, which parses back to null and so reads as the default.
     */
    public boolean put(final T value) {
        return mInterProcessStorage.put(mKey, mGson.toJson(value));
    }

    public T get() {
        // getString gives null while nothing is stored, and fromJson returns null for null input,
        // so an absent key reads as mDefaultValue.
        final T value = mGson.fromJson(mInterProcessStorage.getString(mKey, null), mType);
        return value == null ? mDefaultValue : value;
    }

    public Observable<T> getObservable() {
        // "" stands for nothing stored; like get(), that reads as the default value.
        return mInterProcessStorage.getStringObservable(mKey, "").map(json -> {
            final T value = mGson.fromJson(json, mType);
            return value == null ? mDefaultValue : value;
        });
    }

    /**
     * After a removal, both get and getObservable yield the default.
     */
    public boolean remove() {
        return mInterProcessStorage.remove(mKey);
    }
}
