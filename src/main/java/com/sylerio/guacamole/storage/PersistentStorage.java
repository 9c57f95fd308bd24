/*
 * Key-value storage backed by the one SharedPreferences instance passed in. Each put or remove
 * opens its own editor and applies it, so this instance's getters see the change at once while the
 * disk write happens in the background. Reads pass the key and default straight through.
 */
package com.sylerio.guacamole.storage;

import android.content.SharedPreferences;

import com.global.guacamole.storage.IAvocadoPersistentStorage;

/**
 * One SharedPreferences file; writes are applied asynchronously.
 */
public class PersistentStorage implements IAvocadoPersistentStorage {

    private final SharedPreferences mPreferences;

    public PersistentStorage(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    @Override
    public void put(String key, String value) {
        // Every put is a separate edit, so several puts in a row are not written as one batch.
        mPreferences.edit().putString(key, value).apply();
    }

    @Override
    public void put(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public void put(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    @Override
    public void put(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    @Override
    public String getString(String key, String defaultValue) {
        // Reading a key that was stored under another type throws ClassCastException from
        // SharedPreferences rather than returning the default.
        return mPreferences.getString(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    @Override
    public boolean contains(String key) {
        return mPreferences.contains(key);
    }

    @Override
    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
