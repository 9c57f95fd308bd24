/*
 * Dagger Factory for ITracklistObservable keyed by a playlist link String. get() takes the link
 * from its Provider and passes it to PlaylistsModule's provideTracklistObservable, so each call
 * builds the observable for whatever link the Provider yields at that moment; nothing is cached
 * here.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.ITracklistObservable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaylistsModule_ProvideTracklistObservableFactory implements Factory<ITracklistObservable> {
  private final PlaylistsModule module;

  /**
   * A Provider<String> rather than a String, so the link is read per get(), not fixed when the
   * factory is built.
   */
  private final Provider<String> playlistLinkProvider;

  public PlaylistsModule_ProvideTracklistObservableFactory(PlaylistsModule module, Provider<String> playlistLinkProvider) {
    this.module = module;
    this.playlistLinkProvider = playlistLinkProvider;
  }

  @Override
  public ITracklistObservable get() {
    return provideTracklistObservable(module, playlistLinkProvider.get());
  }

  public static PlaylistsModule_ProvideTracklistObservableFactory create(PlaylistsModule module, Provider<String> playlistLinkProvider) {
    return new PlaylistsModule_ProvideTracklistObservableFactory(module, playlistLinkProvider);
  }

  public static ITracklistObservable provideTracklistObservable(PlaylistsModule instance, String playlistLink) {
    return Preconditions.checkNotNullFromProvides(instance.provideTracklistObservable(playlistLink));
  }
}
