/*
 * Dagger factory that binds the IAnalyticsInfoProvider interface: each get() draws a concrete
 * AnalyticsInfoProvider from its provider and hands it to MainModule.provideAnalyticsInfoProvider,
 * which returns it as the interface.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.advertising.IAnalyticsInfoProvider;
import com.sylerio.guacamole.analytics.AnalyticsInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideAnalyticsInfoProviderFactory implements Factory<IAnalyticsInfoProvider> {
  private final MainModule module;

  /**
   * Typed as Provider<AnalyticsInfoProvider>; AnalyticsInfoProvider_Factory implements that type,
   * building the provider from a Context.
   */
  private final Provider<AnalyticsInfoProvider> analyticsInfoProviderProvider;

  public MainModule_ProvideAnalyticsInfoProviderFactory(MainModule module, Provider<AnalyticsInfoProvider> analyticsInfoProviderProvider) {
    this.module = module;
    this.analyticsInfoProviderProvider = analyticsInfoProviderProvider;
  }

  @Override
  public IAnalyticsInfoProvider get() {
    return provideAnalyticsInfoProvider(module, analyticsInfoProviderProvider.get());
  }

  public static MainModule_ProvideAnalyticsInfoProviderFactory create(MainModule module, Provider<AnalyticsInfoProvider> analyticsInfoProviderProvider) {
    return new MainModule_ProvideAnalyticsInfoProviderFactory(module, analyticsInfoProviderProvider);
  }

  public static IAnalyticsInfoProvider provideAnalyticsInfoProvider(MainModule instance, AnalyticsInfoProvider analyticsInfoProvider) {
    // Throws NullPointerException when the module method returns null, so callers asking for the
    // interface through this factory get a non-null value.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsInfoProvider(analyticsInfoProvider));
  }
}
