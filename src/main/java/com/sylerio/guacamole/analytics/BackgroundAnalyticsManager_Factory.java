/*
 * Dagger factory for BackgroundAnalyticsManager; get resolves the injected IBackgroundAnalytics
 * list on each call and passes it through newInstance, producing a new manager every time.
 */
package com.sylerio.guacamole.analytics;

import com.global.core.analytics.IBackgroundAnalytics;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class BackgroundAnalyticsManager_Factory
    implements Factory<BackgroundAnalyticsManager> {
  /**
   * The wildcard type accepts a list of any IBackgroundAnalytics subtype; its contents and order
   * come from the graph.
   */
  private final Provider<List<? extends IBackgroundAnalytics>> composableAnalyticsProvider;

  public BackgroundAnalyticsManager_Factory(
      Provider<List<? extends IBackgroundAnalytics>> composableAnalyticsProvider) {
    this.composableAnalyticsProvider = composableAnalyticsProvider;
  }

  @Override
  public BackgroundAnalyticsManager get() {
    return newInstance(composableAnalyticsProvider.get());
  }

  public static BackgroundAnalyticsManager_Factory create(
      Provider<List<? extends IBackgroundAnalytics>> composableAnalyticsProvider) {
    return new BackgroundAnalyticsManager_Factory(composableAnalyticsProvider);
  }

  public static BackgroundAnalyticsManager newInstance(
      List<? extends IBackgroundAnalytics> composableAnalytics) {
    return new BackgroundAnalyticsManager(composableAnalytics);
  }
}
