/*
 * Supplies an Observable of ITrackInfo that PlaylistsModule builds from a PlaylistTrackInfoModel.
 * The model comes from a Provider, so this factory depends on whichever binding produces that
 * model. Each get() first fetches the model and then hands it to the module to build the stream.
 * The static methods allow the same steps with an explicit module and model.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.playback.tracks.data.ITrackInfo;
import com.global.playlists.data.models.PlaylistTrackInfoModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class PlaylistsModule_ProvideTrackDetailsObservableFactory
    implements Factory<Observable<ITrackInfo>> {
  private final PlaylistsModule module;

  /**
   * Yields the PlaylistTrackInfoModel itself, which the module then turns into the track details
   * stream.
   */
  private final Provider<PlaylistTrackInfoModel> trackInfoObservableProvider;

  public PlaylistsModule_ProvideTrackDetailsObservableFactory(
      PlaylistsModule module, Provider<PlaylistTrackInfoModel> trackInfoObservableProvider) {
    this.module = module;
    this.trackInfoObservableProvider = trackInfoObservableProvider;
  }

  @Override
  public Observable<ITrackInfo> get() {
    return provideTrackDetailsObservable(module, trackInfoObservableProvider.get());
  }

  public static PlaylistsModule_ProvideTrackDetailsObservableFactory create(
      PlaylistsModule module, Provider<PlaylistTrackInfoModel> trackInfoObservableProvider) {
    return new PlaylistsModule_ProvideTrackDetailsObservableFactory(
        module, trackInfoObservableProvider);
  }

  public static Observable<ITrackInfo> provideTrackDetailsObservable(
      PlaylistsModule module, PlaylistTrackInfoModel trackInfoObservable) {
    // Throws NullPointerException if the module returns a null Observable.
    return Preconditions.checkNotNullFromProvides(
        module.provideTrackDetailsObservable(trackInfoObservable));
  }
}
