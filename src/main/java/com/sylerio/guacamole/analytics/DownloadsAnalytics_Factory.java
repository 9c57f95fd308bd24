/*
 * Dagger factory for DownloadsAnalytics: it keeps a provider of AnalyticsLogger and wraps a fresh
 * DownloadsAnalytics around the logger that provider returns at each get().
 */
package com.sylerio.guacamole.analytics;

import com.global.core.analytics.AnalyticsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadsAnalytics_Factory implements Factory<DownloadsAnalytics> {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public DownloadsAnalytics_Factory(Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public DownloadsAnalytics get() {
    return newInstance(analyticsLoggerProvider.get());
  }

  public static DownloadsAnalytics_Factory create(Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new DownloadsAnalytics_Factory(analyticsLoggerProvider);
  }

  /**
   * Lets callers that already hold a logger skip the provider; create() instead returns a new
   * factory each call.
   */
  public static DownloadsAnalytics newInstance(AnalyticsLogger analyticsLogger) {
    return new DownloadsAnalytics(analyticsLogger);
  }
}
