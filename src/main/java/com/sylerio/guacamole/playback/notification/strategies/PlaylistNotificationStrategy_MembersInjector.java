/*
 * Injects seven dependencies into an existing PlaylistNotificationStrategy: a
 * PlaylistTrackInfoModel, the tracklist and stream observables, PlaylistsApi, a ResourceProvider,
 * a MetadataModel and a TrackDetailsModel. The injector keeps one provider per field. Each
 * injectMembers call asks every provider for a value exactly once and writes it into the matching
 * field, which must be reachable from this package. Until that call runs the strategy's fields are
 * null. The static inject methods let a caller or test set a single field without any provider.
 */
package com.sylerio.guacamole.playback.notification.strategies;

import com.global.corecontracts.ITracklistObservable;
import com.global.guacamole.data.bff.playlists.PlaylistsApi;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.tracks.models.TrackDetailsModel;
import com.global.playlists.data.models.PlaylistTrackInfoModel;
import com.sylerio.audioservice.metadata.MetadataModel;
import com.sylerio.guacamole.utils.ResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaylistNotificationStrategy_MembersInjector
    implements MembersInjector<PlaylistNotificationStrategy> {
  private final Provider<PlaylistTrackInfoModel> trackInfoModelProvider;

  private final Provider<ITracklistObservable> tracklistObservableProvider;

  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<PlaylistsApi> playlistsApiProvider;

  /**
   * Although the name has no Provider suffix, this is a Provider whose get yields the
   * ResourceProvider written into the strategy's resourceProvider field.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<MetadataModel> metadataModelProvider;

  private final Provider<TrackDetailsModel> trackDetailsModelProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public PlaylistNotificationStrategy_MembersInjector(
      Provider<PlaylistTrackInfoModel> trackInfoModelProvider,
      Provider<ITracklistObservable> tracklistObservableProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<PlaylistsApi> playlistsApiProvider, Provider<ResourceProvider> resourceProvider,
      Provider<MetadataModel> metadataModelProvider,
      Provider<TrackDetailsModel> trackDetailsModelProvider) {
    this.trackInfoModelProvider = trackInfoModelProvider;
    this.tracklistObservableProvider = tracklistObservableProvider;
    this.streamObservableProvider = streamObservableProvider;
    this.playlistsApiProvider = playlistsApiProvider;
    this.resourceProvider = resourceProvider;
    this.metadataModelProvider = metadataModelProvider;
    this.trackDetailsModelProvider = trackDetailsModelProvider;
  }

  public static MembersInjector<PlaylistNotificationStrategy> create(
      Provider<PlaylistTrackInfoModel> trackInfoModelProvider,
      Provider<ITracklistObservable> tracklistObservableProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<PlaylistsApi> playlistsApiProvider, Provider<ResourceProvider> resourceProvider,
      Provider<MetadataModel> metadataModelProvider,
      Provider<TrackDetailsModel> trackDetailsModelProvider) {
    // Static form of the constructor that hands back the injector through the MembersInjector
    // interface.
    return new PlaylistNotificationStrategy_MembersInjector(trackInfoModelProvider, tracklistObservableProvider, streamObservableProvider, playlistsApiProvider, resourceProvider, metadataModelProvider, trackDetailsModelProvider);
  }

  @Override
  public void injectMembers(PlaylistNotificationStrategy instance) {
    // The track info model is set first and the track details model last; if any provider throws,
    // the fields before it are already replaced and those after it keep their earlier values.
    injectTrackInfoModel(instance, trackInfoModelProvider.get());
    injectTracklistObservable(instance, tracklistObservableProvider.get());
    injectStreamObservable(instance, streamObservableProvider.get());
    injectPlaylistsApi(instance, playlistsApiProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
    injectMetadataModel(instance, metadataModelProvider.get());
    injectTrackDetailsModel(instance, trackDetailsModelProvider.get());
  }

  public static void injectTrackInfoModel(PlaylistNotificationStrategy instance,
      PlaylistTrackInfoModel trackInfoModel) {
    instance.trackInfoModel = trackInfoModel;
  }

  public static void injectTracklistObservable(PlaylistNotificationStrategy instance,
      ITracklistObservable tracklistObservable) {
    instance.tracklistObservable = tracklistObservable;
  }

  public static void injectStreamObservable(PlaylistNotificationStrategy instance,
      IStreamObservable streamObservable) {
    instance.streamObservable = streamObservable;
  }

  public static void injectPlaylistsApi(PlaylistNotificationStrategy instance,
      PlaylistsApi playlistsApi) {
    // Stores the PlaylistsApi reference as given; whether it is a shared client depends on how its
    // provider is bound.
    instance.playlistsApi = playlistsApi;
  }

  public static void injectResourceProvider(PlaylistNotificationStrategy instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectMetadataModel(PlaylistNotificationStrategy instance,
      MetadataModel metadataModel) {
    instance.metadataModel = metadataModel;
  }

  public static void injectTrackDetailsModel(PlaylistNotificationStrategy instance,
      TrackDetailsModel trackDetailsModel) {
    // This is the last write of injectMembers, so once it returns all seven fields hold the values
    // resolved in the current call.
    instance.trackDetailsModel = trackDetailsModel;
  }
}
