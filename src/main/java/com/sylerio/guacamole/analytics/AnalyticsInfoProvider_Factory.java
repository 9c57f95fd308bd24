/*
 * Dagger factory building AnalyticsInfoProvider from a Context: create() wraps a Context provider,
 * get() builds a new provider each call, and newInstance() takes the Context directly.
 */
package com.sylerio.guacamole.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsInfoProvider_Factory implements Factory<AnalyticsInfoProvider> {
  private final Provider<Context> contextProvider;

  public AnalyticsInfoProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsInfoProvider get() {
    // Asks the provider for a Context on every get(), not once at construction.
    return newInstance(contextProvider.get());
  }

  public static AnalyticsInfoProvider_Factory create(Provider<Context> contextProvider) {
    return new AnalyticsInfoProvider_Factory(contextProvider);
  }

  public static AnalyticsInfoProvider newInstance(Context context) {
    return new AnalyticsInfoProvider(context);
  }
}
