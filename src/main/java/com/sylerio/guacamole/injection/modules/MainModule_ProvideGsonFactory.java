/*
 * Supplies the Gson instance from MainModule.provideGson, invoking the module on every get() and
 * rejecting a null result with a NullPointerException.
 */
package com.sylerio.guacamole.injection.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideGsonFactory implements Factory<Gson> {
  private final MainModule module;

  public MainModule_ProvideGsonFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  /**
   * Each call builds a separate factory bound to the given module.
   */
  public static MainModule_ProvideGsonFactory create(MainModule module) {
    return new MainModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
