/*
 * Builds an InstallationIdProvider from an Android Context by calling the module's
 * provideInstallationIdProvider. The Context comes from a Provider that is read on every get(),
 * and the module's result is checked for null before it is returned. The factory stores only the
 * module and that provider.
 */
package com.sylerio.guacamole.injection.modules;

import android.content.Context;

import com.sylerio.guacamole.analytics.InstallationIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideInstallationIdProviderFactory implements Factory<InstallationIdProvider> {
  private final MainModule module;

  /**
   * Holds no Context itself; the Context is fetched only when get() runs.
   */
  private final Provider<Context> contextProvider;

  public MainModule_ProvideInstallationIdProviderFactory(MainModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InstallationIdProvider get() {
    return provideInstallationIdProvider(module, contextProvider.get());
  }

  public static MainModule_ProvideInstallationIdProviderFactory create(MainModule module,
      Provider<Context> contextProvider) {
    return new MainModule_ProvideInstallationIdProviderFactory(module, contextProvider);
  }

  public static InstallationIdProvider provideInstallationIdProvider(MainModule instance,
      Context context) {
    // Throws NullPointerException if the module returns null for the given Context.
    return Preconditions.checkNotNullFromProvides(instance.provideInstallationIdProvider(context));
  }
}
