/*
 * Assigns the Analytics dependency into an already-built ForegroundAnalytics.
 */
package com.sylerio.guacamole.analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForegroundAnalytics_MembersInjector
    implements MembersInjector<ForegroundAnalytics> {
  private final Provider<Analytics> analyticsProvider;

  public ForegroundAnalytics_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ForegroundAnalytics> create(Provider<Analytics> analyticsProvider) {
    return new ForegroundAnalytics_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ForegroundAnalytics instance) {
    // Resolves the provider anew on every call before assigning it.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(ForegroundAnalytics instance, Analytics analytics) {
    // A plain field write that works because the field is package-private in this package; the
    // factory calls it right after construction.
    instance.analytics = analytics;
  }
}
