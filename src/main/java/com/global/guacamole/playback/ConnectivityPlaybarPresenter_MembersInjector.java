/*
 * Field injector for ConnectivityPlaybarPresenter that writes a connectivity observable, a stream
 * observable and a schedulers provider straight into its fields. injectMembers pulls one value
 * from each provider and delegates to the static inject methods. The factory also calls those
 * static methods right after construction, so both paths set the same three fields. The direct
 * assignments need those fields to be reachable from this package.
 */
package com.global.guacamole.playback;

import com.global.core.injection.SchedulersProvider;
import com.global.guacamole.network.rx2.IConnectivityObservable;
import com.global.guacamole.playback.service.IStreamObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectivityPlaybarPresenter_MembersInjector implements MembersInjector<ConnectivityPlaybarPresenter> {
  private final Provider<IConnectivityObservable> mConnectivityObservableProvider;

  private final Provider<IStreamObservable> mStreamObservableProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public ConnectivityPlaybarPresenter_MembersInjector(
      Provider<IConnectivityObservable> mConnectivityObservableProvider,
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.mConnectivityObservableProvider = mConnectivityObservableProvider;
    this.mStreamObservableProvider = mStreamObservableProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Returned as the MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<ConnectivityPlaybarPresenter> create(
      Provider<IConnectivityObservable> mConnectivityObservableProvider,
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new ConnectivityPlaybarPresenter_MembersInjector(mConnectivityObservableProvider, mStreamObservableProvider, schedulersProvider);
  }

  /**
   * Each call fetches fresh values from the providers and overwrites whatever the fields already
   * hold.
   */
  @Override
  public void injectMembers(ConnectivityPlaybarPresenter instance) {
    injectMConnectivityObservable(instance, mConnectivityObservableProvider.get());
    injectMStreamObservable(instance, mStreamObservableProvider.get());
    injectSchedulersProvider(instance, schedulersProvider.get());
  }

  /**
   * Static so the factory can inject without building an injector instance; it assigns the
   * argument as given, with no checks.
   */
  public static void injectMConnectivityObservable(ConnectivityPlaybarPresenter instance,
      IConnectivityObservable mConnectivityObservable) {
    instance.mConnectivityObservable = mConnectivityObservable;
  }

  public static void injectMStreamObservable(ConnectivityPlaybarPresenter instance,
      IStreamObservable mStreamObservable) {
    instance.mStreamObservable = mStreamObservable;
  }

  public static void injectSchedulersProvider(ConnectivityPlaybarPresenter instance,
      SchedulersProvider schedulersProvider) {
    instance.schedulersProvider = schedulersProvider;
  }
}
