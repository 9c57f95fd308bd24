/*
 * Dagger members injector that sets SettingsBehavior's mAnalytics, typed as the concrete
 * ForegroundAnalytics, on an existing instance.
 */
package com.sylerio.guacamole.behaviors;

import com.sylerio.guacamole.analytics.ForegroundAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsBehavior_MembersInjector implements MembersInjector<SettingsBehavior> {
  private final Provider<ForegroundAnalytics> mAnalyticsProvider;

  public SettingsBehavior_MembersInjector(Provider<ForegroundAnalytics> mAnalyticsProvider) {
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  public static MembersInjector<SettingsBehavior> create(Provider<ForegroundAnalytics> mAnalyticsProvider) {
    return new SettingsBehavior_MembersInjector(mAnalyticsProvider);
  }

  @Override
  public void injectMembers(SettingsBehavior instance) {
    // The provider is read once per injectMembers call, not when the injector is built.
    injectMAnalytics(instance, mAnalyticsProvider.get());
  }

  public static void injectMAnalytics(SettingsBehavior instance, ForegroundAnalytics mAnalytics) {
    // A direct assignment, so the field must not be private.
    instance.mAnalytics = mAnalytics;
  }
}
