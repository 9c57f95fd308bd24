/*
 * Builds a CatchUpPlaybarStrategy for dependency injection. get() takes an IStreamObservable from
 * the provider and constructs a new strategy on each call. create() wraps a provider, and
 * newInstance() builds directly from an observable.
 */
package com.global.catchup.playback.playbar;

import com.global.guacamole.playback.service.IStreamObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatchUpPlaybarStrategy_Factory implements Factory<CatchUpPlaybarStrategy> {
  private final Provider<IStreamObservable> streamObservableProvider;

  public CatchUpPlaybarStrategy_Factory(Provider<IStreamObservable> streamObservableProvider) {
    this.streamObservableProvider = streamObservableProvider;
  }

  @Override
  public CatchUpPlaybarStrategy get() {
    // The provider is read on every call, so sharing of the stream observable is left to the
    // provider.
    return newInstance(streamObservableProvider.get());
  }

  public static CatchUpPlaybarStrategy_Factory create(Provider<IStreamObservable> streamObservableProvider) {
    return new CatchUpPlaybarStrategy_Factory(streamObservableProvider);
  }

  public static CatchUpPlaybarStrategy newInstance(IStreamObservable streamObservable) {
    return new CatchUpPlaybarStrategy(streamObservable);
  }
}
