package com.global.guacamole.storage;

import io.reactivex.Observable;

/**
 * Key-value storage shared by the app's processes; the observables emit the current value and
 * then the value after every change to the storage.
 */
public interface IInterProcessStorage {

    /**
     * One overload per value type; read a value back with the getter of the same type.
     */
    boolean put(String key, String value);

    boolean put(String key, boolean value);

    boolean put(String key, int value);

    String getString(String key, String defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    boolean remove(String key);

    /**
     * defaultValue stands in while the key is absent, both first and after a removal.
     */
    Observable<String> getStringObservable(String key, String defaultValue);

    Observable<Boolean> getBooleanObservable(String key, boolean defaultValue);

    Observable<Integer> getIntegerObservable(String key, int defaultValue);
}
