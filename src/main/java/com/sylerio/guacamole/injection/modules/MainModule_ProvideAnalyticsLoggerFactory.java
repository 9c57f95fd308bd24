/*
 * Supplies an AnalyticsLogger by asking the held MainModule for it on every get() call. Nothing is
 * cached here, so any reuse depends on the module or on the scope around this factory.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.analytics.AnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideAnalyticsLoggerFactory implements Factory<AnalyticsLogger> {
  private final MainModule module;

  public MainModule_ProvideAnalyticsLoggerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsLogger get() {
    return provideAnalyticsLogger(module);
  }

  public static MainModule_ProvideAnalyticsLoggerFactory create(MainModule module) {
    return new MainModule_ProvideAnalyticsLoggerFactory(module);
  }

  /**
   * Throws a NullPointerException when the module method returns null, so consumers never receive
   * a null logger from this factory.
   */
  public static AnalyticsLogger provideAnalyticsLogger(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsLogger());
  }
}
