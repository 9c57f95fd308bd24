/*
 * Supplies RetryHandler objects through Dagger's Factory interface: create() stores a provider of
 * IConnectivityObservable, and each get() asks that provider for a value and passes it to
 * newInstance, which simply calls the RetryHandler constructor.
 */
package com.global.error.rx;

import com.global.guacamole.network.IConnectivityObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetryHandler_Factory implements Factory<RetryHandler> {
  private final Provider<IConnectivityObservable> mConnectivityObservableProvider;

  public RetryHandler_Factory(Provider<IConnectivityObservable> mConnectivityObservableProvider) {
    this.mConnectivityObservableProvider = mConnectivityObservableProvider;
  }

  @Override
  public RetryHandler get() {
    // The provider is queried on each call rather than once in the constructor, and no instance is
    // kept, so every get() returns a new RetryHandler.
    return newInstance(mConnectivityObservableProvider.get());
  }

  public static RetryHandler_Factory create(
      Provider<IConnectivityObservable> mConnectivityObservableProvider) {
    return new RetryHandler_Factory(mConnectivityObservableProvider);
  }

  /** Proxies {@link RetryHandler#RetryHandler(IConnectivityObservable)}. */
  public static RetryHandler newInstance(IConnectivityObservable connectivityObservable) {
    return new RetryHandler(connectivityObservable);
  }
}
