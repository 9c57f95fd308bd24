/*
 * Supplies a PodcastStreamModel from the foreground module, calling its provider method on every
 * get with no caching. It follows the same shape as the background model factory but reads from a
 * PodcastsForegroundModule instance.
 */
package com.global.podcasts.injection;

import com.global.guacamole.playback.streams.PodcastStreamModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PodcastsForegroundModule_ProvideModel$podcasts_releaseFactory implements Factory<PodcastStreamModel> {
  private final PodcastsForegroundModule module;

  public PodcastsForegroundModule_ProvideModel$podcasts_releaseFactory(
      PodcastsForegroundModule module) {
    this.module = module;
  }

  @Override
  public PodcastStreamModel get() {
    return provideModel$podcasts_release(module);
  }

  public static PodcastsForegroundModule_ProvideModel$podcasts_releaseFactory create(
      PodcastsForegroundModule module) {
    return new PodcastsForegroundModule_ProvideModel$podcasts_releaseFactory(module);
  }

  public static PodcastStreamModel provideModel$podcasts_release(PodcastsForegroundModule instance) {
    // Null from the module turns into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideModel$podcasts_release());
  }
}
