/*
 * Dagger factory for DownloadManagerHelper. get() passes a Context from its provider to the
 * constructor, then injects the Preferences and AnalyticsLogger fields through
 * DownloadManagerHelper_MembersInjector's static setters. Each get() builds a new instance and
 * asks every provider again. create() wraps the three providers, and newInstance() builds an
 * instance with only the context, leaving both fields unset.
 */
package com.sylerio.guacamole.storage;

import android.content.Context;

import com.global.core.analytics.AnalyticsLogger;
import com.global.guacamole.storage.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadManagerHelper_Factory implements Factory<DownloadManagerHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public DownloadManagerHelper_Factory(
      Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public DownloadManagerHelper get() {
    // The Context is a constructor argument, unlike the other two, so it is resolved before the
    // instance exists.
    DownloadManagerHelper instance = newInstance(contextProvider.get());
    DownloadManagerHelper_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    DownloadManagerHelper_MembersInjector.injectAnalyticsLogger(
        instance, analyticsLoggerProvider.get());
    return instance;
  }

  public static DownloadManagerHelper_Factory create(
      Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new DownloadManagerHelper_Factory(
        contextProvider, preferencesProvider, analyticsLoggerProvider);
  }

  public static DownloadManagerHelper newInstance(Context context) {
    return new DownloadManagerHelper(context);
  }
}
