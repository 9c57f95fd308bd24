/*
 * Constructs the rx2 package's ConnectivityObservable from a Context resolved at each get();
 * newInstance calls its constructor directly with no caching, so every get() returns a new object.
 */
package com.sylerio.guacamole.network.rx2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityObservable_Factory implements Factory<ConnectivityObservable> {
  private final Provider<Context> contextProvider;

  public ConnectivityObservable_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityObservable get() {
    return newInstance(contextProvider.get());
  }

  public static ConnectivityObservable_Factory create(Provider<Context> contextProvider) {
    return new ConnectivityObservable_Factory(contextProvider);
  }

  public static ConnectivityObservable newInstance(Context context) {
    return new ConnectivityObservable(context);
  }
}
