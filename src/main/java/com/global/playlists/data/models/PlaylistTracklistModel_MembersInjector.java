/*
 * Fills the injected fields of an existing PlaylistTracklistModel. injectMembers fetches one value
 * from each of six providers and passes it to a matching static setter. The setters write straight
 * into the model's fields, which these classes in the same package reach directly.
 * PlaylistTracklistModel_Factory calls the same setters after constructing a model. Calling
 * injectMembers again overwrites every field with fresh provider values.
 */
package com.global.playlists.data.models;

import com.global.corecontracts.error.rx2.IRetryHandler;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.tracks.models.TrackDetailsModel;
import com.sylerio.audioservice.metadata.MetadataModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaylistTracklistModel_MembersInjector
    implements MembersInjector<PlaylistTracklistModel> {
  private final Provider<MetadataModel> metadataModelProvider;

  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<IRetryHandler> retryHandlerProvider;

  private final Provider<String> playlistLinkProvider;

  private final Provider<PlaylistTrackInfoModel> trackInfoModelProvider;

  private final Provider<TrackDetailsModel> trackDetailsModelProvider;

  /**
   * The providers are only stored here; none is called until injectMembers runs.
   */
  public PlaylistTracklistModel_MembersInjector(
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

  /**
   * Returns the injector typed as the MembersInjector interface, and no provider is read here.
   */
  public static MembersInjector<PlaylistTracklistModel> create(
      Provider<MetadataModel> metadataModelProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<String> playlistLinkProvider,
      Provider<PlaylistTrackInfoModel> trackInfoModelProvider,
      Provider<TrackDetailsModel> trackDetailsModelProvider) {
    return new PlaylistTracklistModel_MembersInjector(
        metadataModelProvider,
        streamObservableProvider,
        retryHandlerProvider,
        playlistLinkProvider,
        trackInfoModelProvider,
        trackDetailsModelProvider);
  }

  /**
   * If a provider throws, injection stops midway: the fields before it are already set and the
   * later fields stay unset.
   */
  @Override
  public void injectMembers(PlaylistTracklistModel instance) {
    injectMetadataModel(instance, metadataModelProvider.get());
    injectStreamObservable(instance, streamObservableProvider.get());
    injectRetryHandler(instance, retryHandlerProvider.get());
    injectPlaylistLink(instance, playlistLinkProvider.get());
    injectTrackInfoModel(instance, trackInfoModelProvider.get());
    injectTrackDetailsModel(instance, trackDetailsModelProvider.get());
  }

  /**
   * This is a plain assignment with no null check, so a null from the provider is stored as is.
   */
  public static void injectMetadataModel(
      PlaylistTracklistModel instance, MetadataModel metadataModel) {
    instance.metadataModel = metadataModel;
  }

  public static void injectStreamObservable(
      PlaylistTracklistModel instance, IStreamObservable streamObservable) {
    instance.streamObservable = streamObservable;
  }

  public static void injectRetryHandler(
      PlaylistTracklistModel instance, IRetryHandler retryHandler) {
    instance.retryHandler = retryHandler;
  }

  /**
   * The link arrives as a plain String and is stored without checks.
   */
  public static void injectPlaylistLink(PlaylistTracklistModel instance, String playlistLink) {
    instance.playlistLink = playlistLink;
  }

  public static void injectTrackInfoModel(
      PlaylistTracklistModel instance, PlaylistTrackInfoModel trackInfoModel) {
    instance.trackInfoModel = trackInfoModel;
  }

  public static void injectTrackDetailsModel(
      PlaylistTracklistModel instance, TrackDetailsModel trackDetailsModel) {
    instance.trackDetailsModel = trackDetailsModel;
  }
}
