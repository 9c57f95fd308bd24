/*
 * Supplies the eight injected fields of an existing PlaylistPlaybarPresenter. injectMembers reads
 * each provider once, in declaration order, and hands the value to a static setter that assigns
 * the presenter's field directly. The setters are public and static, and
 * PlaylistPlaybarPresenter_Factory calls them after constructing a presenter, so both paths write
 * the same fields. The providers are fixed at construction, and repeating injectMembers replaces
 * every field with newly provided values.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaylistPlaybarPresenter_MembersInjector
    implements MembersInjector<PlaylistPlaybarPresenter> {
  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<IStreamMultiplexer> streamMultiplexerProvider;

  private final Provider<ITracklistObservable> tracklistObservableProvider;

  private final Provider<PlaylistsApi> playlistsApiProvider;

  private final Provider<PlaylistTrackInfoModel> trackInfoModelProvider;

  private final Provider<IRetryHandler> retryHandlerProvider;

  private final Provider<ISignInUserModel> signInUserModelProvider;

  private final Provider<IFeaturesConfigModel> featuresConfigModelProvider;

  /**
   * The providers are only stored here; none is called until injectMembers runs.
   */
  public PlaylistPlaybarPresenter_MembersInjector(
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

  /**
   * Returns the injector typed as the MembersInjector interface, with the same effect as the
   * constructor.
   */
  public static MembersInjector<PlaylistPlaybarPresenter> create(
      Provider<IStreamObservable> streamObservableProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<ITracklistObservable> tracklistObservableProvider,
      Provider<PlaylistsApi> playlistsApiProvider,
      Provider<PlaylistTrackInfoModel> trackInfoModelProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<ISignInUserModel> signInUserModelProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider) {
    return new PlaylistPlaybarPresenter_MembersInjector(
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
   * If a provider throws, the sequence aborts: the fields before it are already assigned and the
   * fields after it stay unset.
   */
  @Override
  public void injectMembers(PlaylistPlaybarPresenter instance) {
    injectStreamObservable(instance, streamObservableProvider.get());
    injectStreamMultiplexer(instance, streamMultiplexerProvider.get());
    injectTracklistObservable(instance, tracklistObservableProvider.get());
    injectPlaylistsApi(instance, playlistsApiProvider.get());
    injectTrackInfoModel(instance, trackInfoModelProvider.get());
    injectRetryHandler(instance, retryHandlerProvider.get());
    injectSignInUserModel(instance, signInUserModelProvider.get());
    injectFeaturesConfigModel(instance, featuresConfigModelProvider.get());
  }

  /**
   * Direct field writes need the presenter's fields to be non-private and in this package; null
   * values are stored without checks.
   */
  public static void injectStreamObservable(
      PlaylistPlaybarPresenter instance, IStreamObservable streamObservable) {
    instance.streamObservable = streamObservable;
  }

  public static void injectStreamMultiplexer(
      PlaylistPlaybarPresenter instance, IStreamMultiplexer streamMultiplexer) {
    instance.streamMultiplexer = streamMultiplexer;
  }

  public static void injectTracklistObservable(
      PlaylistPlaybarPresenter instance, ITracklistObservable tracklistObservable) {
    instance.tracklistObservable = tracklistObservable;
  }

  public static void injectPlaylistsApi(
      PlaylistPlaybarPresenter instance, PlaylistsApi playlistsApi) {
    instance.playlistsApi = playlistsApi;
  }

  public static void injectTrackInfoModel(
      PlaylistPlaybarPresenter instance, PlaylistTrackInfoModel trackInfoModel) {
    instance.trackInfoModel = trackInfoModel;
  }

  /**
   * This expects the error.rx IRetryHandler, not the error.rx2 type of the same name.
   */
  public static void injectRetryHandler(
      PlaylistPlaybarPresenter instance, IRetryHandler retryHandler) {
    instance.retryHandler = retryHandler;
  }

  public static void injectSignInUserModel(
      PlaylistPlaybarPresenter instance, ISignInUserModel signInUserModel) {
    instance.signInUserModel = signInUserModel;
  }

  /**
   * This is the last setter in injection order, so feature configuration is the final field
   * injectMembers assigns.
   */
  public static void injectFeaturesConfigModel(
      PlaylistPlaybarPresenter instance, IFeaturesConfigModel featuresConfigModel) {
    instance.featuresConfigModel = featuresConfigModel;
  }
}
