/*
 * Exposes PlaylistPlayerModel as the IStreamPlayerModel binding: get() resolves the concrete model
 * from its Provider and passes it to PlaylistsModule's provideStreamPlayerModel, whose non-null
 * result is returned. The factory keeps only the module and the Provider, so whether the model is
 * shared across calls is up to that Provider.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.player.IStreamPlayerModel;
import com.sylerio.guacamole.playback.mood.models.PlaylistPlayerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaylistsModule_ProvideStreamPlayerModelFactory implements Factory<IStreamPlayerModel> {
  private final PlaylistsModule module;

  private final Provider<PlaylistPlayerModel> modelProvider;

  public PlaylistsModule_ProvideStreamPlayerModelFactory(PlaylistsModule module, Provider<PlaylistPlayerModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public IStreamPlayerModel get() {
    return provideStreamPlayerModel(module, modelProvider.get());
  }

  public static PlaylistsModule_ProvideStreamPlayerModelFactory create(PlaylistsModule module, Provider<PlaylistPlayerModel> modelProvider) {
    return new PlaylistsModule_ProvideStreamPlayerModelFactory(module, modelProvider);
  }

  public static IStreamPlayerModel provideStreamPlayerModel(PlaylistsModule instance, PlaylistPlayerModel model) {
    // A null from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideStreamPlayerModel(model));
  }
}
