/*
 * Dagger members injector that fills the mAnalytics field of an already built
 * CanGoStationPickerActivityBehavior from a provider of IForegroundAnalytics, rather than through
 * a constructor.
 */
package com.sylerio.guacamole.behaviors;

import com.global.core.IForegroundAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CanGoStationPickerActivityBehavior_MembersInjector implements MembersInjector<CanGoStationPickerActivityBehavior> {
  private final Provider<IForegroundAnalytics> mAnalyticsProvider;

  public CanGoStationPickerActivityBehavior_MembersInjector(Provider<IForegroundAnalytics> mAnalyticsProvider) {
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  public static MembersInjector<CanGoStationPickerActivityBehavior> create(Provider<IForegroundAnalytics> mAnalyticsProvider) {
    return new CanGoStationPickerActivityBehavior_MembersInjector(mAnalyticsProvider);
  }

  @Override
  public void injectMembers(CanGoStationPickerActivityBehavior instance) {
    // Reads the provider at each injection, so injecting again assigns whatever the provider
    // returns then.
    injectMAnalytics(instance, mAnalyticsProvider.get());
  }

  public static void injectMAnalytics(CanGoStationPickerActivityBehavior instance, IForegroundAnalytics mAnalytics) {
    // A plain field write, so mAnalytics must stay non-private and visible from this package.
    instance.mAnalytics = mAnalytics;
  }
}
