/*
 * Supplies SchedulersProvider by calling the module's no-argument provideSchedulersProvider.
 * get(), create and the static provide method all reach that call, and get() repeats it each time
 * because no result is kept.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.injection.SchedulersProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideSchedulersProviderFactory implements Factory<SchedulersProvider> {
  private final MainModule module;

  public MainModule_ProvideSchedulersProviderFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public SchedulersProvider get() {
    return provideSchedulersProvider(module);
  }

  public static MainModule_ProvideSchedulersProviderFactory create(MainModule module) {
    return new MainModule_ProvideSchedulersProviderFactory(module);
  }

  public static SchedulersProvider provideSchedulersProvider(MainModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulersProvider());
  }
}
