/*
 * Dagger factory for ForegroundAnalytics that builds the object with the empty constructor and
 * then injects its Analytics field.
 */
package com.sylerio.guacamole.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForegroundAnalytics_Factory implements Factory<ForegroundAnalytics> {
  private final Provider<Analytics> analyticsProvider;

  public ForegroundAnalytics_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ForegroundAnalytics get() {
    ForegroundAnalytics instance = newInstance();
    // Must follow construction; the object is unusable until this assignment, and each get
    // resolves the provider again.
    ForegroundAnalytics_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  public static ForegroundAnalytics_Factory create(Provider<Analytics> analyticsProvider) {
    return new ForegroundAnalytics_Factory(analyticsProvider);
  }

  public static ForegroundAnalytics newInstance() {
    return new ForegroundAnalytics();
  }
}
