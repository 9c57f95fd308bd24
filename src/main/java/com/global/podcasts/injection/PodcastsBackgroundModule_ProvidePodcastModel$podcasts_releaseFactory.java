/*
 * Supplies a PodcastStreamModel by calling the background module's provider method every time get
 * runs, with nothing cached here. The static create and provider methods let a caller build the
 * factory or reach the module directly.
 */
package com.global.podcasts.injection;

import com.global.guacamole.playback.streams.PodcastStreamModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PodcastsBackgroundModule_ProvidePodcastModel$podcasts_releaseFactory implements Factory<PodcastStreamModel> {
  private final PodcastsBackgroundModule module;

  public PodcastsBackgroundModule_ProvidePodcastModel$podcasts_releaseFactory(
      PodcastsBackgroundModule module) {
    this.module = module;
  }

  @Override
  public PodcastStreamModel get() {
    return providePodcastModel$podcasts_release(module);
  }

  public static PodcastsBackgroundModule_ProvidePodcastModel$podcasts_releaseFactory create(
      PodcastsBackgroundModule module) {
    return new PodcastsBackgroundModule_ProvidePodcastModel$podcasts_releaseFactory(module);
  }

  public static PodcastStreamModel providePodcastModel$podcasts_release(
      PodcastsBackgroundModule instance) {
    // A null result from the module raises NullPointerException here, so no consumer ever receives
    // a null model.
    return Preconditions.checkNotNullFromProvides(instance.providePodcastModel$podcasts_release());
  }
}
