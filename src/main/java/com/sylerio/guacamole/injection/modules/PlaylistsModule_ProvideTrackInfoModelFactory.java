/*
 * Supplies the PlaylistTrackInfoModel by passing a PlaylistsApi and a ResourceProvider, each
 * pulled from its own provider, to PlaylistsModule.provideTrackInfoModel. The model it returns is
 * the type the track details observable factory takes through its provider. As a result, building
 * the track details stream can end up calling this factory. The static create and
 * provideTrackInfoModel methods mirror get() for callers holding concrete values.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.data.bff.playlists.PlaylistsApi;
import com.global.playlists.data.models.PlaylistTrackInfoModel;
import com.sylerio.guacamole.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaylistsModule_ProvideTrackInfoModelFactory
    implements Factory<PlaylistTrackInfoModel> {
  private final PlaylistsModule module;

  private final Provider<PlaylistsApi> playlistsApiProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public PlaylistsModule_ProvideTrackInfoModelFactory(
      PlaylistsModule module,
      Provider<PlaylistsApi> playlistsApiProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.module = module;
    this.playlistsApiProvider = playlistsApiProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public PlaylistTrackInfoModel get() {
    // Both dependencies are fetched on every call, the API before the resources, and nothing is
    // cached here.
    return provideTrackInfoModel(module, playlistsApiProvider.get(), resourceProvider.get());
  }

  public static PlaylistsModule_ProvideTrackInfoModelFactory create(
      PlaylistsModule module,
      Provider<PlaylistsApi> playlistsApiProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new PlaylistsModule_ProvideTrackInfoModelFactory(
        module, playlistsApiProvider, resourceProvider);
  }

  public static PlaylistTrackInfoModel provideTrackInfoModel(
      PlaylistsModule module, PlaylistsApi playlistsApi, ResourceProvider resourceProvider) {
    // A null model from the module is rejected with NullPointerException before it reaches any
    // consumer.
    return Preconditions.checkNotNullFromProvides(
        module.provideTrackInfoModel(playlistsApi, resourceProvider));
  }
}
