/*
 * Rx2 counterpart of the connectivity binding: it takes the concrete ConnectivityObservable from
 * the network.rx2 package and exposes it as the rx2 IConnectivityObservable through
 * NetworkMainModule's provideConnectivityObservableRx2. These types share simple names with the
 * RxJava 1 pair and only the imports tell them apart, so check the imports when editing either
 * factory.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.network.rx2.IConnectivityObservable;
import com.sylerio.guacamole.network.rx2.ConnectivityObservable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkMainModule_ProvideConnectivityObservableRx2Factory implements Factory<IConnectivityObservable> {
  private final NetworkMainModule module;

  private final Provider<ConnectivityObservable> connectivityObservableProvider;

  public NetworkMainModule_ProvideConnectivityObservableRx2Factory(NetworkMainModule module, Provider<ConnectivityObservable> connectivityObservableProvider) {
    this.module = module;
    this.connectivityObservableProvider = connectivityObservableProvider;
  }

  @Override
  public IConnectivityObservable get() {
    // Each get() pulls a value from the Provider anew; the factory stores only the module and the
    // Provider.
    return provideConnectivityObservableRx2(module, connectivityObservableProvider.get());
  }

  public static NetworkMainModule_ProvideConnectivityObservableRx2Factory create(NetworkMainModule module, Provider<ConnectivityObservable> connectivityObservableProvider) {
    return new NetworkMainModule_ProvideConnectivityObservableRx2Factory(module, connectivityObservableProvider);
  }

  public static IConnectivityObservable provideConnectivityObservableRx2(NetworkMainModule instance, ConnectivityObservable connectivityObservable) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityObservableRx2(connectivityObservable));
  }
}
