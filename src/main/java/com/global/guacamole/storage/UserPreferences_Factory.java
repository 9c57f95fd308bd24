/*
 * Dagger factory for UserPreferences. It keeps providers for the inter-process storage factory,
 * the avocado storage and Gson. On each get it asks all three for an instance and passes them to
 * newInstance in constructor order, so it builds a new UserPreferences on every call and keeps no
 * instance itself.
 */
package com.global.guacamole.storage;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPreferences_Factory implements Factory<UserPreferences> {
  private final Provider<IInterProcessStorageFactory> persistentStorageFactoryProvider;

  private final Provider<IAvocadoPersistentStorage> mAvocadoPersistentStorageProvider;

  private final Provider<Gson> gsonProvider;

  public UserPreferences_Factory(
      Provider<IInterProcessStorageFactory> persistentStorageFactoryProvider,
      Provider<IAvocadoPersistentStorage> mAvocadoPersistentStorageProvider,
      Provider<Gson> gsonProvider) {
    this.persistentStorageFactoryProvider = persistentStorageFactoryProvider;
    this.mAvocadoPersistentStorageProvider = mAvocadoPersistentStorageProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserPreferences get() {
    return newInstance(persistentStorageFactoryProvider.get(), mAvocadoPersistentStorageProvider.get(), gsonProvider.get());
  }

  /**
   * Only wraps the three providers; it neither checks them nor calls them.
   */
  public static UserPreferences_Factory create(
      Provider<IInterProcessStorageFactory> persistentStorageFactoryProvider,
      Provider<IAvocadoPersistentStorage> mAvocadoPersistentStorageProvider,
      Provider<Gson> gsonProvider) {
    return new UserPreferences_Factory(persistentStorageFactoryProvider, mAvocadoPersistentStorageProvider, gsonProvider);
  }

  /**
   * Static entry point used by get; the parameter order mirrors the UserPreferences constructor.
   */
  public static UserPreferences newInstance(IInterProcessStorageFactory persistentStorageFactory,
                                            IAvocadoPersistentStorage mAvocadoPersistentStorage,
                                            Gson gson) {
    return new UserPreferences(persistentStorageFactory, mAvocadoPersistentStorage, gson);
  }
}
