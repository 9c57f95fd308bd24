/*
 * Dagger Factory that builds a ConnectivityPlaybarPresenter through its no-argument constructor
 * and then fills its three fields using the static methods of the matching members injector. Each
 * get() call pulls one value from each provider and returns a new presenter. The providers decide
 * whether those values are shared between presenters.
 */
package com.global.guacamole.playback;

import com.global.core.injection.SchedulersProvider;
import com.global.guacamole.network.rx2.IConnectivityObservable;
import com.global.guacamole.playback.service.IStreamObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityPlaybarPresenter_Factory implements Factory<ConnectivityPlaybarPresenter> {
  private final Provider<IConnectivityObservable> mConnectivityObservableProvider;

  private final Provider<IStreamObservable> mStreamObservableProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public ConnectivityPlaybarPresenter_Factory(
      Provider<IConnectivityObservable> mConnectivityObservableProvider,
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.mConnectivityObservableProvider = mConnectivityObservableProvider;
    this.mStreamObservableProvider = mStreamObservableProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ConnectivityPlaybarPresenter get() {
    // The presenter's fields stay unset until the three injector calls below have run.
    ConnectivityPlaybarPresenter instance = newInstance();
    ConnectivityPlaybarPresenter_MembersInjector.injectMConnectivityObservable(instance, mConnectivityObservableProvider.get());
    ConnectivityPlaybarPresenter_MembersInjector.injectMStreamObservable(instance, mStreamObservableProvider.get());
    ConnectivityPlaybarPresenter_MembersInjector.injectSchedulersProvider(instance, schedulersProvider.get());
    return instance;
  }

  /**
   * Static entry point for wiring the factory, equivalent to calling the constructor.
   */
  public static ConnectivityPlaybarPresenter_Factory create(
      Provider<IConnectivityObservable> mConnectivityObservableProvider,
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new ConnectivityPlaybarPresenter_Factory(mConnectivityObservableProvider, mStreamObservableProvider, schedulersProvider);
  }

  /**
   * Returns a presenter whose injected fields are still unset; callers must populate them, for
   * example through the members injector.
   */
  public static ConnectivityPlaybarPresenter newInstance() {
    return new ConnectivityPlaybarPresenter();
  }
}
