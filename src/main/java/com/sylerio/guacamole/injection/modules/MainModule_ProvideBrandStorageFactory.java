/*
 * Dagger Factory for IBrandPreferences. Each get() fetches the inter-process storage factory from
 * its provider and hands it to MainModule.provideBrandStorage, which builds a new BrandPreferences
 * around it.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.preferences.IBrandPreferences;
import com.global.guacamole.storage.IInterProcessStorageFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideBrandStorageFactory implements Factory<IBrandPreferences> {
  private final MainModule module;

  /**
   * Typed as the inter-process factory even though the field is named after persistent storage; it
   * is asked for a value on every get().
   */
  private final Provider<IInterProcessStorageFactory> persistentStorageFactoryProvider;

  public MainModule_ProvideBrandStorageFactory(MainModule module,
      Provider<IInterProcessStorageFactory> persistentStorageFactoryProvider) {
    this.module = module;
    this.persistentStorageFactoryProvider = persistentStorageFactoryProvider;
  }

  @Override
  public IBrandPreferences get() {
    return provideBrandStorage(module, persistentStorageFactoryProvider.get());
  }

  public static MainModule_ProvideBrandStorageFactory create(MainModule module,
      Provider<IInterProcessStorageFactory> persistentStorageFactoryProvider) {
    return new MainModule_ProvideBrandStorageFactory(module, persistentStorageFactoryProvider);
  }

  /**
   * Static entry used by get(); checkNotNullFromProvides turns a null from the module into a
   * NullPointerException at injection time.
   */
  public static IBrandPreferences provideBrandStorage(MainModule instance,
      IInterProcessStorageFactory persistentStorageFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideBrandStorage(persistentStorageFactory));
  }
}
