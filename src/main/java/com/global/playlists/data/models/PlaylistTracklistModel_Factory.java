/*
 * Builds PlaylistTracklistModel instances for Dagger. get() constructs one with the no-argument
 * constructor, then fills its six dependencies through the static setters on
 * PlaylistTracklistModel_MembersInjector. Each provider is asked for a value on every get() call,
 * so whether instances share a dependency depends on that provider's scope. The static create()
 * and newInstance() build the factory or a bare model without going through get().
 */
package com.global.playlists.data.models;

import com.global.corecontracts.error.rx2.IRetryHandler;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.tracks.models.TrackDetailsModel;
import com.sylerio.audioservice.metadata.MetadataModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistTracklistModel_Factory implements Factory<PlaylistTracklistModel> {
  private final Provider<MetadataModel> metadataModelProvider;

  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<IRetryHandler> retryHandlerProvider;

  private final Provider<String> playlistLinkProvider;

  private final Provider<PlaylistTrackInfoModel> trackInfoModelProvider;

  private final Provider<TrackDetailsModel> trackDetailsModelProvider;

  public PlaylistTracklistModel_Factory(
      Provider<MetadataModel> metadataModelProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<String> playlistLinkProvider,
      Provider<PlaylistTrackInfoModel> trackInfoModelProvider,
      Provider<TrackDetailsModel> trackDetailsModelProvider) {
    this.metadataModelProvider = metadataModelProvider;
    this.streamObservableProvider = streamObservableProvider;
    this.retryHandlerProvider = retryHandlerProvider;
    this.playlistLinkProvider = playlistLinkProvider;
    this.trackInfoModelProvider = trackInfoModelProvider;
    this.trackDetailsModelProvider = trackDetailsModelProvider;
  }

  @Override
  public PlaylistTracklistModel get() {
    // The model starts with every injected field unset, and the fields hold values only after the
    // six calls below.
    PlaylistTracklistModel instance = newInstance();
    // Each provider is called exactly once per get(), in the order the fields are declared.
    PlaylistTracklistModel_MembersInjector.injectMetadataModel(instance, metadataModelProvider.get());
    PlaylistTracklistModel_MembersInjector.injectStreamObservable(
        instance, streamObservableProvider.get());
    PlaylistTracklistModel_MembersInjector.injectRetryHandler(
        instance, retryHandlerProvider.get());
    PlaylistTracklistModel_MembersInjector.injectPlaylistLink(
        instance, playlistLinkProvider.get());
    PlaylistTracklistModel_MembersInjector.injectTrackInfoModel(
        instance, trackInfoModelProvider.get());
    PlaylistTracklistModel_MembersInjector.injectTrackDetailsModel(
        instance, trackDetailsModelProvider.get());
    // The model is returned only after all six fields are assigned.
    return instance;
  }

  /**
   * This only wraps the providers; nothing is fetched until get() runs.
   */
  public static PlaylistTracklistModel_Factory create(
      Provider<MetadataModel> metadataModelProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<String> playlistLinkProvider,
      Provider<PlaylistTrackInfoModel> trackInfoModelProvider,
      Provider<TrackDetailsModel> trackDetailsModelProvider) {
    return new PlaylistTracklistModel_Factory(
        metadataModelProvider,
        streamObservableProvider,
        retryHandlerProvider,
        playlistLinkProvider,
        trackInfoModelProvider,
        trackDetailsModelProvider);
  }

  /**
   * Returns a bare model whose injected fields stay unset until the caller injects them.
   */
  public static PlaylistTracklistModel newInstance() {
    return new PlaylistTracklistModel();
  }
}
