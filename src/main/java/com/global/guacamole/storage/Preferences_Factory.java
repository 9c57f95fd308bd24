/*
 * Dagger factory for Preferences. It holds providers for the storage factory and Gson, and each
 * get call takes fresh dependencies from them and builds a new Preferences through newInstance. It
 * does not keep the result.
 */
package com.global.guacamole.storage;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Preferences_Factory implements Factory<Preferences> {
  private final Provider<IPersistentStorageFactory> persistentStorageFactoryProvider;

  private final Provider<Gson> gsonProvider;

  public Preferences_Factory(Provider<IPersistentStorageFactory> persistentStorageFactoryProvider,
      Provider<Gson> gsonProvider) {
    this.persistentStorageFactoryProvider = persistentStorageFactoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Preferences get() {
    return newInstance(persistentStorageFactoryProvider.get(), gsonProvider.get());
  }

  public static Preferences_Factory create(
      Provider<IPersistentStorageFactory> persistentStorageFactoryProvider,
      Provider<Gson> gsonProvider) {
    return new Preferences_Factory(persistentStorageFactoryProvider, gsonProvider);
  }

  /**
   * Used by get, and callable directly when both dependencies are already at hand.
   */
  public static Preferences newInstance(IPersistentStorageFactory persistentStorageFactory,
      Gson gson) {
    return new Preferences(persistentStorageFactory, gson);
  }
}
