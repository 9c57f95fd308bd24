/*
 * Dagger Factory that, on each get(), takes a Context from its provider and calls
 * MainModule.provideAvocadoPersistentStorage. That method opens the package-named preferences file
 * and wraps it in a new PersistentStorage.
 */
package com.sylerio.guacamole.injection.modules;

import android.content.Context;

import com.global.guacamole.storage.IAvocadoPersistentStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideAvocadoPersistentStorageFactory implements Factory<IAvocadoPersistentStorage> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideAvocadoPersistentStorageFactory(MainModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached here: each call creates another PersistentStorage wrapper, so any single
   * instance must come from outside this factory.
   */
  @Override
  public IAvocadoPersistentStorage get() {
    return provideAvocadoPersistentStorage(module, contextProvider.get());
  }

  public static MainModule_ProvideAvocadoPersistentStorageFactory create(MainModule module,
      Provider<Context> contextProvider) {
    return new MainModule_ProvideAvocadoPersistentStorageFactory(module, contextProvider);
  }

  public static IAvocadoPersistentStorage provideAvocadoPersistentStorage(MainModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAvocadoPersistentStorage(context));
  }
}
