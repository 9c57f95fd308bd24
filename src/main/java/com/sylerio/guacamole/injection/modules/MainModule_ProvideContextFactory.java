/*
 * Exposes the Android Context held by MainModule to the dependency graph, with one module call per
 * get().
 */
package com.sylerio.guacamole.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideContextFactory implements Factory<Context> {
  private final MainModule module;

  public MainModule_ProvideContextFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static MainModule_ProvideContextFactory create(MainModule module) {
    return new MainModule_ProvideContextFactory(module);
  }

  /**
   * Fails fast with a NullPointerException if the module returns no Context, so users of this
   * factory never receive null.
   */
  public static Context provideContext(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
