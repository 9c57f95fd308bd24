/*
 * Makes TrackDetailsModel from an Observable<TrackApi> via PlaylistsModule's
 * provideTrackDetailsModel. The Observable comes from a Provider read in each get(), so the model
 * receives the stream itself, not an emitted TrackApi, and subscribing is left to the module or
 * the model.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.data.tracks.TrackApi;
import com.global.guacamole.playback.tracks.models.TrackDetailsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class PlaylistsModule_ProvideTrackDetailsModelFactory implements Factory<TrackDetailsModel> {
  private final PlaylistsModule module;

  private final Provider<Observable<TrackApi>> apiProvider;

  public PlaylistsModule_ProvideTrackDetailsModelFactory(PlaylistsModule module, Provider<Observable<TrackApi>> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public TrackDetailsModel get() {
    return provideTrackDetailsModel(module, apiProvider.get());
  }

  public static PlaylistsModule_ProvideTrackDetailsModelFactory create(PlaylistsModule module, Provider<Observable<TrackApi>> apiProvider) {
    return new PlaylistsModule_ProvideTrackDetailsModelFactory(module, apiProvider);
  }

  public static TrackDetailsModel provideTrackDetailsModel(PlaylistsModule instance, Observable<TrackApi> api) {
    // checkNotNullFromProvides guards the returned model, not the Observable argument.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackDetailsModel(api));
  }
}
