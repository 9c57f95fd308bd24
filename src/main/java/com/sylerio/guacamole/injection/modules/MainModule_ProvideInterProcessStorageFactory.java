/*
 * Supplies IInterProcessStorageFactory by calling the module's no-argument
 * provideInterProcessStorage. get(), create and the static method all lead to that call, which is
 * made again on each get().
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.storage.IInterProcessStorageFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideInterProcessStorageFactory implements Factory<IInterProcessStorageFactory> {
  private final MainModule module;

  public MainModule_ProvideInterProcessStorageFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IInterProcessStorageFactory get() {
    return provideInterProcessStorage(module);
  }

  public static MainModule_ProvideInterProcessStorageFactory create(MainModule module) {
    return new MainModule_ProvideInterProcessStorageFactory(module);
  }

  public static IInterProcessStorageFactory provideInterProcessStorage(MainModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideInterProcessStorage());
  }
}
