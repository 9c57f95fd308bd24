/*
 * Typed put and get pairs over one preferences group. A getter returns its defaultValue when the
 * key is absent, so contains is what tells an absent key from a stored default.
 */
package com.global.guacamole.storage;

/**
 * Key-value storage of one preferences group of this process.
 */
public interface IPersistentStorage {

    void put(String key, String value);

    void put(String key, boolean value);

    void put(String key, long value);

    void put(String key, int value);

    String getString(String key, String defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    long getLong(String key, long defaultValue);

    int getInt(String key, int defaultValue);

    boolean contains(String key);

    void remove(String key);
}
