/*
 * Binds IEpisodePlayerModel by passing an EpisodePositionsModel from its Provider into the
 * module's provideEpisodePlayerModel method. get() resolves the dependency, and the static method
 * makes the module call and checks the result for null. No instance is held, so every get() calls
 * the provider and the module again.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.storage.db.IEpisodePlayerModel;
import com.sylerio.guacamole.mydownloads.models.EpisodePositionsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideEpisodePlayerModelFactory implements Factory<IEpisodePlayerModel> {
  private final MainModule module;

  private final Provider<EpisodePositionsModel> episodePositionsModelProvider;

  public MainModule_ProvideEpisodePlayerModelFactory(MainModule module,
      Provider<EpisodePositionsModel> episodePositionsModelProvider) {
    this.module = module;
    this.episodePositionsModelProvider = episodePositionsModelProvider;
  }

  @Override
  public IEpisodePlayerModel get() {
    // The provider is read on each call, so the module receives whatever instance that provider
    // yields at that moment.
    return provideEpisodePlayerModel(module, episodePositionsModelProvider.get());
  }

  public static MainModule_ProvideEpisodePlayerModelFactory create(MainModule module,
      Provider<EpisodePositionsModel> episodePositionsModelProvider) {
    return new MainModule_ProvideEpisodePlayerModelFactory(module, episodePositionsModelProvider);
  }

  public static IEpisodePlayerModel provideEpisodePlayerModel(MainModule instance,
      EpisodePositionsModel episodePositionsModel) {
    // A null return from the module method raises NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideEpisodePlayerModel(episodePositionsModel));
  }
}
