/*
 * Wraps MainModule.provideCatchUpAnalytics as a Factory so the injector can obtain
 * CatchUpAnalytics on demand.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.catchup.CatchUpAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideCatchUpAnalyticsFactory implements Factory<CatchUpAnalytics> {
  private final MainModule module;

  public MainModule_ProvideCatchUpAnalyticsFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public CatchUpAnalytics get() {
    return provideCatchUpAnalytics(module);
  }

  public static MainModule_ProvideCatchUpAnalyticsFactory create(MainModule module) {
    return new MainModule_ProvideCatchUpAnalyticsFactory(module);
  }

  /**
   * Used by get() and also callable directly with any MainModule. A null result is rejected with a
   * NullPointerException rather than injected.
   */
  public static CatchUpAnalytics provideCatchUpAnalytics(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCatchUpAnalytics());
  }
}
