/*
 * Dagger Factory that builds EpisodeProgressbarViewModel purely by constructor injection, with no
 * field injection afterwards. get() resolves each of the four providers once per call and hands
 * the values to newInstance, so every call yields a new view model. The static create and
 * newInstance let callers wire the factory or construct the view model directly from values they
 * already hold.
 */
package com.global.guacamole.playback;

import com.global.core.injection.SchedulersProvider;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.storage.db.IEpisodePlayerModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpisodeProgressbarViewModel_Factory implements Factory<EpisodeProgressbarViewModel> {
  private final Provider<IStreamProgressObservable> streamProgressObservableProvider;

  private final Provider<IStreamObservable> streamObservableProvider;

  /**
   * Supplies the IEpisodePlayerModel passed as the third constructor argument.
   */
  private final Provider<IEpisodePlayerModel> episodePositionModelProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public EpisodeProgressbarViewModel_Factory(
      Provider<IStreamProgressObservable> streamProgressObservableProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<IEpisodePlayerModel> episodePositionModelProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.streamProgressObservableProvider = streamProgressObservableProvider;
    this.streamObservableProvider = streamObservableProvider;
    this.episodePositionModelProvider = episodePositionModelProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public EpisodeProgressbarViewModel get() {
    // Argument order must match the view model constructor: progress observable, stream
    // observable, episode model, then schedulers.
    return newInstance(streamProgressObservableProvider.get(), streamObservableProvider.get(), episodePositionModelProvider.get(), schedulersProvider.get());
  }

  public static EpisodeProgressbarViewModel_Factory create(
      Provider<IStreamProgressObservable> streamProgressObservableProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<IEpisodePlayerModel> episodePositionModelProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new EpisodeProgressbarViewModel_Factory(streamProgressObservableProvider, streamObservableProvider, episodePositionModelProvider, schedulersProvider);
  }

  /**
   * Skips the providers entirely, so callers control exactly which instances the view model
   * receives.
   */
  public static EpisodeProgressbarViewModel newInstance(
      IStreamProgressObservable streamProgressObservable, IStreamObservable streamObservable,
      IEpisodePlayerModel episodePositionModel, SchedulersProvider schedulersProvider) {
    return new EpisodeProgressbarViewModel(streamProgressObservable, streamObservable, episodePositionModel, schedulersProvider);
  }
}
