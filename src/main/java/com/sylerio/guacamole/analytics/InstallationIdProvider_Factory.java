/*
 * Dagger factory for InstallationIdProvider: get resolves the Context provider on each call and
 * builds a new InstallationIdProvider with it through newInstance, while create only stores the
 * provider.
 */
package com.sylerio.guacamole.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstallationIdProvider_Factory implements Factory<InstallationIdProvider> {
  private final Provider<Context> contextProvider;

  public InstallationIdProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InstallationIdProvider get() {
    return newInstance(contextProvider.get());
  }

  public static InstallationIdProvider_Factory create(Provider<Context> contextProvider) {
    return new InstallationIdProvider_Factory(contextProvider);
  }

  public static InstallationIdProvider newInstance(Context context) {
    return new InstallationIdProvider(context);
  }
}
