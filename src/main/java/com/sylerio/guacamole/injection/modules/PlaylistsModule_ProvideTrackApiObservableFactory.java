/*
 * Builds an RxJava 2 Observable<TrackApi> from two dependencies, PlaylistsApi and ApiFactory,
 * through PlaylistsModule's provideTrackApiObservable. get() resolves both Providers in argument
 * order, playlists API first, then the ApiFactory, and passes them with the stored module. Only
 * the Observable itself is checked for null; what it emits is decided by the module.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.api.ApiFactory;
import com.global.guacamole.data.bff.playlists.PlaylistsApi;
import com.global.guacamole.data.tracks.TrackApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class PlaylistsModule_ProvideTrackApiObservableFactory implements Factory<Observable<TrackApi>> {
  private final PlaylistsModule module;

  private final Provider<PlaylistsApi> playlistsApiProvider;

  private final Provider<ApiFactory> apiFactoryProvider;

  public PlaylistsModule_ProvideTrackApiObservableFactory(PlaylistsModule module, Provider<PlaylistsApi> playlistsApiProvider, Provider<ApiFactory> apiFactoryProvider) {
    this.module = module;
    this.playlistsApiProvider = playlistsApiProvider;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public Observable<TrackApi> get() {
    // Both Providers are resolved on every call, before the module method runs.
    return provideTrackApiObservable(module, playlistsApiProvider.get(), apiFactoryProvider.get());
  }

  public static PlaylistsModule_ProvideTrackApiObservableFactory create(PlaylistsModule module, Provider<PlaylistsApi> playlistsApiProvider, Provider<ApiFactory> apiFactoryProvider) {
    return new PlaylistsModule_ProvideTrackApiObservableFactory(module, playlistsApiProvider, apiFactoryProvider);
  }

  public static Observable<TrackApi> provideTrackApiObservable(PlaylistsModule instance, PlaylistsApi playlistsApi, ApiFactory apiFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackApiObservable(playlistsApi, apiFactory));
  }
}
