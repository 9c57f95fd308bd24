/*
 * Binds IBackgroundLegacyAnalytics by passing a LegacyBackgroundAnalytics from its Provider into
 * the module's provideLegacyBackgroundAnalytics method. get() resolves the concrete analytics
 * object, and the static method makes the module call and checks the result. Nothing is cached, so
 * each get() resolves the dependency and asks the module again.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.analytics.IBackgroundLegacyAnalytics;
import com.sylerio.guacamole.analytics.LegacyBackgroundAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideLegacyBackgroundAnalyticsFactory implements Factory<IBackgroundLegacyAnalytics> {
  private final MainModule module;

  /**
   * Supplies the concrete analytics that the module turns into the interface binding; it is read
   * only inside get().
   */
  private final Provider<LegacyBackgroundAnalytics> analyticsProvider;

  public MainModule_ProvideLegacyBackgroundAnalyticsFactory(MainModule module,
      Provider<LegacyBackgroundAnalytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public IBackgroundLegacyAnalytics get() {
    return provideLegacyBackgroundAnalytics(module, analyticsProvider.get());
  }

  public static MainModule_ProvideLegacyBackgroundAnalyticsFactory create(MainModule module,
      Provider<LegacyBackgroundAnalytics> analyticsProvider) {
    return new MainModule_ProvideLegacyBackgroundAnalyticsFactory(module, analyticsProvider);
  }

  public static IBackgroundLegacyAnalytics provideLegacyBackgroundAnalytics(MainModule instance,
      LegacyBackgroundAnalytics analytics) {
    // A null return from the module raises NullPointerException here, so the interface binding is
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyBackgroundAnalytics(analytics));
  }
}
