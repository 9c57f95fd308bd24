/*
 * Supplies the rx2 RetryHandler through Dagger's Factory interface, fed by the rx2
 * IConnectivityObservable rather than the rx type of the same name; create() keeps the provider,
 * and get() resolves it and hands the result to newInstance.
 */
package com.global.error.rx2;

import com.global.guacamole.network.rx2.IConnectivityObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetryHandler_Factory implements Factory<RetryHandler> {
  private final Provider<IConnectivityObservable> connectivityObservableProvider;

  public RetryHandler_Factory(Provider<IConnectivityObservable> connectivityObservableProvider) {
    this.connectivityObservableProvider = connectivityObservableProvider;
  }

  @Override
  public RetryHandler get() {
    // No instance is cached here, so each call builds a fresh RetryHandler around whatever the
    // provider returns.
    return newInstance(connectivityObservableProvider.get());
  }

  public static RetryHandler_Factory create(
      Provider<IConnectivityObservable> connectivityObservableProvider) {
    return new RetryHandler_Factory(connectivityObservableProvider);
  }

  /** Proxies {@link RetryHandler#RetryHandler(IConnectivityObservable)}. */
  public static RetryHandler newInstance(IConnectivityObservable connectivityObservable) {
    return new RetryHandler(connectivityObservable);
  }
}
