/*
 * Dagger factory for ConnectivityManagerWrapper. get() takes a Context and Preferences from its
 * two providers and calls the wrapper's package-private constructor, which code outside this
 * package cannot call. Each get() builds a new wrapper; any reuse implied by the Singleton
 * annotation comes from the component that holds this factory.
 */
package com.global.core;

import android.content.Context;

import com.global.guacamole.storage.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityManagerWrapper_Factory implements Factory<ConnectivityManagerWrapper> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  public ConnectivityManagerWrapper_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ConnectivityManagerWrapper get() {
    return newInstance(contextProvider.get(), preferencesProvider.get());
  }

  public static ConnectivityManagerWrapper_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    return new ConnectivityManagerWrapper_Factory(contextProvider, preferencesProvider);
  }

  public static ConnectivityManagerWrapper newInstance(Context context, Preferences preferences) {
    return new ConnectivityManagerWrapper(context, preferences);
  }
}
