/*
 * Builds PodcastsPlaybarPresenter objects whose dependencies are set as fields rather than passed
 * to the constructor. get creates the presenter with its no-argument constructor and then sets its
 * four fields through the static setters of PodcastsPlaybarPresenter_MembersInjector, resolving
 * each Provider at that moment. The presenter is complete only once get returns. Code that calls
 * newInstance directly gets an object whose injected fields are still unset.
 */
package com.global.podcasts.playback.playbar;

import com.global.guacamole.playback.IStreamProgressObservable;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastsPlaybarPresenter_Factory implements Factory<PodcastsPlaybarPresenter> {
  private final Provider<IStreamObservable> mStreamObservableProvider;

  private final Provider<IStreamMultiplexer> mStreamMultiplexerProvider;

  private final Provider<IStreamProgressObservable> mStreamProgressObservableProvider;

  private final Provider<ExtendedPlaybarStrategy> mPlaybarStrategyProvider;

  public PodcastsPlaybarPresenter_Factory(
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<IStreamMultiplexer> mStreamMultiplexerProvider,
      Provider<IStreamProgressObservable> mStreamProgressObservableProvider,
      Provider<ExtendedPlaybarStrategy> mPlaybarStrategyProvider) {
    this.mStreamObservableProvider = mStreamObservableProvider;
    this.mStreamMultiplexerProvider = mStreamMultiplexerProvider;
    this.mStreamProgressObservableProvider = mStreamProgressObservableProvider;
    this.mPlaybarStrategyProvider = mPlaybarStrategyProvider;
  }

  @Override
  public PodcastsPlaybarPresenter get() {
    // The constructor runs before any field is assigned, so nothing in it can use the stream
    // observable, multiplexer, progress observable or strategy.
    PodcastsPlaybarPresenter instance = newInstance();
    // Providers are resolved in the listed order. If one throws, the fields before it are already
    // set and the ones after it are never set, and the half-built instance is not returned.
    PodcastsPlaybarPresenter_MembersInjector.injectMStreamObservable(instance, mStreamObservableProvider.get());
    PodcastsPlaybarPresenter_MembersInjector.injectMStreamMultiplexer(instance, mStreamMultiplexerProvider.get());
    PodcastsPlaybarPresenter_MembersInjector.injectMStreamProgressObservable(instance, mStreamProgressObservableProvider.get());
    PodcastsPlaybarPresenter_MembersInjector.injectMPlaybarStrategy(instance, mPlaybarStrategyProvider.get());
    return instance;
  }

  public static PodcastsPlaybarPresenter_Factory create(
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<IStreamMultiplexer> mStreamMultiplexerProvider,
      Provider<IStreamProgressObservable> mStreamProgressObservableProvider,
      Provider<ExtendedPlaybarStrategy> mPlaybarStrategyProvider) {
    return new PodcastsPlaybarPresenter_Factory(mStreamObservableProvider, mStreamMultiplexerProvider, mStreamProgressObservableProvider, mPlaybarStrategyProvider);
  }

  public static PodcastsPlaybarPresenter newInstance() {
    // Only creates the object. The caller must then fill its four fields, or use get, which does
    // both.
    return new PodcastsPlaybarPresenter();
  }
}
