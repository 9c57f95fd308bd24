/*
 * Supplies IPersistentStorageFactory by calling the module's no-argument
 * providePersistentStorageFactory. get(), create and the static provide method all lead to that
 * single call, which is repeated on every get().
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.storage.IPersistentStorageFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidePersistentStorageFactoryFactory implements Factory<IPersistentStorageFactory> {
  private final MainModule module;

  public MainModule_ProvidePersistentStorageFactoryFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IPersistentStorageFactory get() {
    return providePersistentStorageFactory(module);
  }

  public static MainModule_ProvidePersistentStorageFactoryFactory create(MainModule module) {
    return new MainModule_ProvidePersistentStorageFactoryFactory(module);
  }

  public static IPersistentStorageFactory providePersistentStorageFactory(MainModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePersistentStorageFactory());
  }
}
