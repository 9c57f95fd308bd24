/*
 * Supplies FeatureFlagProvider by calling the module's no-argument provideFeatureFlagProvider.
 * Each get() repeats that call because no result is kept.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.configuration.featureflag.FeatureFlagProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideFeatureFlagProviderFactory implements Factory<FeatureFlagProvider> {
  private final MainModule module;

  public MainModule_ProvideFeatureFlagProviderFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public FeatureFlagProvider get() {
    return provideFeatureFlagProvider(module);
  }

  public static MainModule_ProvideFeatureFlagProviderFactory create(MainModule module) {
    return new MainModule_ProvideFeatureFlagProviderFactory(module);
  }

  public static FeatureFlagProvider provideFeatureFlagProvider(MainModule instance) {
    // Throws NullPointerException if the module yields null, so consumers never receive a null
    // FeatureFlagProvider.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureFlagProvider());
  }
}
