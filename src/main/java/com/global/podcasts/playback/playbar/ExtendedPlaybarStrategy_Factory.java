/*
 * A Dagger factory for ExtendedPlaybarStrategy. get builds a new strategy on each call from
 * whatever stream observable the provider yields at that moment, and no instance is kept here.
 * create wraps a provider, and newInstance builds a strategy directly from an observable.
 */
package com.global.podcasts.playback.playbar;

import com.global.guacamole.playback.service.IStreamObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtendedPlaybarStrategy_Factory implements Factory<ExtendedPlaybarStrategy> {
  private final Provider<IStreamObservable> streamObservableProvider;

  public ExtendedPlaybarStrategy_Factory(Provider<IStreamObservable> streamObservableProvider) {
    this.streamObservableProvider = streamObservableProvider;
  }

  @Override
  public ExtendedPlaybarStrategy get() {
    return newInstance(streamObservableProvider.get());
  }

  public static ExtendedPlaybarStrategy_Factory create(Provider<IStreamObservable> streamObservableProvider) {
    return new ExtendedPlaybarStrategy_Factory(streamObservableProvider);
  }

  public static ExtendedPlaybarStrategy newInstance(IStreamObservable streamObservable) {
    return new ExtendedPlaybarStrategy(streamObservable);
  }
}
