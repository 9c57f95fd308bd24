/*
 * Builds PlaylistPlaybarPresenter instances for Dagger. get() creates the presenter with its
 * no-argument constructor, then sets eight dependencies through the static setters on
 * PlaylistPlaybarPresenter_MembersInjector. These run from stream and tracklist sources through
 * the playlists API to the sign-in model and feature configuration. Providers are read afresh on
 * every get(), so each presenter receives whatever instance each provider's scope hands out.
 * create() only stores the providers, and nothing is resolved until get().
 */
package com.global.playlists.playback.playbar;

import com.global.corecontracts.ITracklistObservable;
import com.global.corecontracts.configuration.IFeaturesConfigModel;
import com.global.corecontracts.error.rx.IRetryHandler;
import com.global.guacamole.data.bff.playlists.PlaylistsApi;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.playlists.data.models.PlaylistTrackInfoModel;
import com.global.user.models.ISignInUserModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistPlaybarPresenter_Factory implements Factory<PlaylistPlaybarPresenter> {
  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<IStreamMultiplexer> streamMultiplexerProvider;

  private final Provider<ITracklistObservable> tracklistObservableProvider;

  private final Provider<PlaylistsApi> playlistsApiProvider;

  /**
   * This is typed as the concrete PlaylistTrackInfoModel, the same type the tracklist model's
   * factory injects.
   */
  private final Provider<PlaylistTrackInfoModel> trackInfoModelProvider;

  /**
   * This retry handler comes from the error.rx package, unlike the error.rx2 type used by the
   * tracklist model, so the two are distinct types.
   */
  private final Provider<IRetryHandler> retryHandlerProvider;

  private final Provider<ISignInUserModel> signInUserModelProvider;

  private final Provider<IFeaturesConfigModel> featuresConfigModelProvider;

  public PlaylistPlaybarPresenter_Factory(
      Provider<IStreamObservable> streamObservableProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<ITracklistObservable> tracklistObservableProvider,
      Provider<PlaylistsApi> playlistsApiProvider,
      Provider<PlaylistTrackInfoModel> trackInfoModelProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<ISignInUserModel> signInUserModelProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider) {
    this.streamObservableProvider = streamObservableProvider;
    this.streamMultiplexerProvider = streamMultiplexerProvider;
    this.tracklistObservableProvider = tracklistObservableProvider;
    this.playlistsApiProvider = playlistsApiProvider;
    this.trackInfoModelProvider = trackInfoModelProvider;
    this.retryHandlerProvider = retryHandlerProvider;
    this.signInUserModelProvider = signInUserModelProvider;
    this.featuresConfigModelProvider = featuresConfigModelProvider;
  }

  @Override
  public PlaylistPlaybarPresenter get() {
    // The presenter has no dependencies until the eight injections below run, and any call into it
    // before then would see unset fields.
    PlaylistPlaybarPresenter instance = newInstance();
    PlaylistPlaybarPresenter_MembersInjector.injectStreamObservable(
        instance, streamObservableProvider.get());
    PlaylistPlaybarPresenter_MembersInjector.injectStreamMultiplexer(
        instance, streamMultiplexerProvider.get());
    PlaylistPlaybarPresenter_MembersInjector.injectTracklistObservable(
        instance, tracklistObservableProvider.get());
    PlaylistPlaybarPresenter_MembersInjector.injectPlaylistsApi(
        instance, playlistsApiProvider.get());
    PlaylistPlaybarPresenter_MembersInjector.injectTrackInfoModel(
        instance, trackInfoModelProvider.get());
    PlaylistPlaybarPresenter_MembersInjector.injectRetryHandler(
        instance, retryHandlerProvider.get());
    PlaylistPlaybarPresenter_MembersInjector.injectSignInUserModel(
        instance, signInUserModelProvider.get());
    PlaylistPlaybarPresenter_MembersInjector.injectFeaturesConfigModel(
        instance, featuresConfigModelProvider.get());
    // Callers of get() receive the presenter only after all eight fields are assigned.
    return instance;
  }

  public static PlaylistPlaybarPresenter_Factory create(
      Provider<IStreamObservable> streamObservableProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<ITracklistObservable> tracklistObservableProvider,
      Provider<PlaylistsApi> playlistsApiProvider,
      Provider<PlaylistTrackInfoModel> trackInfoModelProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<ISignInUserModel> signInUserModelProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider) {
    // No provider is read here; resolution waits for get().
    return new PlaylistPlaybarPresenter_Factory(
        streamObservableProvider,
        streamMultiplexerProvider,
        tracklistObservableProvider,
        playlistsApiProvider,
        trackInfoModelProvider,
        retryHandlerProvider,
        signInUserModelProvider,
        featuresConfigModelProvider);
  }

  /**
   * Returns a bare presenter; injectMembers or the static setters must supply its fields.
   */
  public static PlaylistPlaybarPresenter newInstance() {
    return new PlaylistPlaybarPresenter();
  }
}
