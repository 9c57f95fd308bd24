/*
 * Adapts the concrete ConnectivityObservable to the IConnectivityObservable interface for Dagger.
 * get() fetches the concrete instance from its Provider and passes it to the NetworkMainModule
 * method, whose result must be non-null. Whether consumers share one concrete instance depends on
 * the Provider it is given, since this factory caches nothing.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.network.IConnectivityObservable;
import com.sylerio.guacamole.network.ConnectivityObservable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkMainModule_ProvideConnectivityObservableFactory implements Factory<IConnectivityObservable> {
  private final NetworkMainModule module;

  private final Provider<ConnectivityObservable> connectivityObservableProvider;

  public NetworkMainModule_ProvideConnectivityObservableFactory(NetworkMainModule module, Provider<ConnectivityObservable> connectivityObservableProvider) {
    this.module = module;
    this.connectivityObservableProvider = connectivityObservableProvider;
  }

  @Override
  public IConnectivityObservable get() {
    // The concrete object is resolved first, so a failure while building it occurs before the
    // module method runs.
    return provideConnectivityObservable(module, connectivityObservableProvider.get());
  }

  public static NetworkMainModule_ProvideConnectivityObservableFactory create(NetworkMainModule module, Provider<ConnectivityObservable> connectivityObservableProvider) {
    return new NetworkMainModule_ProvideConnectivityObservableFactory(module, connectivityObservableProvider);
  }

  public static IConnectivityObservable provideConnectivityObservable(NetworkMainModule instance, ConnectivityObservable connectivityObservable) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityObservable(connectivityObservable));
  }
}
