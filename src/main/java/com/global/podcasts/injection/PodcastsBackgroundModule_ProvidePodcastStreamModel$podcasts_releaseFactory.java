/*
 * Turns a PodcastPlayerModel into the IStreamPlayerModel binding by handing it to the background
 * module's provider method. The player model comes from an injected Provider that is resolved
 * inside get. Each call therefore pulls a value from that provider and passes it straight to the
 * module, and this factory keeps no result of its own.
 */
package com.global.podcasts.injection;

import com.global.core.player.IStreamPlayerModel;
import com.global.podcasts.playback.player.PodcastPlayerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PodcastsBackgroundModule_ProvidePodcastStreamModel$podcasts_releaseFactory implements Factory<IStreamPlayerModel> {
  private final PodcastsBackgroundModule module;

  private final Provider<PodcastPlayerModel> modelProvider;

  public PodcastsBackgroundModule_ProvidePodcastStreamModel$podcasts_releaseFactory(
      PodcastsBackgroundModule module, Provider<PodcastPlayerModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public IStreamPlayerModel get() {
    // The provider is resolved before the module is called, so if building the player model
    // throws, the module method is never reached.
    return providePodcastStreamModel$podcasts_release(module, modelProvider.get());
  }

  public static PodcastsBackgroundModule_ProvidePodcastStreamModel$podcasts_releaseFactory create(
      PodcastsBackgroundModule module, Provider<PodcastPlayerModel> modelProvider) {
    return new PodcastsBackgroundModule_ProvidePodcastStreamModel$podcasts_releaseFactory(module, modelProvider);
  }

  public static IStreamPlayerModel providePodcastStreamModel$podcasts_release(
      PodcastsBackgroundModule instance, PodcastPlayerModel model) {
    // A null return from the module raises NullPointerException instead of being handed to
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.providePodcastStreamModel$podcasts_release(model));
  }
}
