/*
 * Dagger members injector that assigns Preferences and AnalyticsLogger to the package-visible
 * fields of a DownloadManagerHelper. It has no Context provider, because the Context reaches the
 * helper through its constructor. injectMembers draws a new value from each provider per call,
 * while the static setters take values from a caller such as DownloadManagerHelper_Factory.
 */
package com.sylerio.guacamole.storage;

import com.global.core.analytics.AnalyticsLogger;
import com.global.guacamole.storage.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadManagerHelper_MembersInjector
    implements MembersInjector<DownloadManagerHelper> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public DownloadManagerHelper_MembersInjector(
      Provider<Preferences> preferencesProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<DownloadManagerHelper> create(
      Provider<Preferences> preferencesProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new DownloadManagerHelper_MembersInjector(preferencesProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(DownloadManagerHelper instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  /**
   * Plain field assignment, which needs the same package as DownloadManagerHelper to reach the
   * field.
   */
  public static void injectPreferences(
      DownloadManagerHelper instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAnalyticsLogger(
      DownloadManagerHelper instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
