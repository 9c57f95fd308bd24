/*
 * Dagger factory binding IStreamPlayerModel to a LivePlayerModel: get() pulls a LivePlayerModel
 * from its provider and lets BrandBackgroundModule.provideLivePlayerModel return it as the
 * interface.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.player.IStreamPlayerModel;
import com.sylerio.guacamole.playback.live.models.LivePlayerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrandBackgroundModule_ProvideLivePlayerModelFactory implements Factory<IStreamPlayerModel> {
  private final BrandBackgroundModule module;

  /**
   * Read once per get(), so the factory keeps no model of its own between calls.
   */
  private final Provider<LivePlayerModel> livePlayerModelProvider;

  public BrandBackgroundModule_ProvideLivePlayerModelFactory(BrandBackgroundModule module, Provider<LivePlayerModel> livePlayerModelProvider) {
    this.module = module;
    this.livePlayerModelProvider = livePlayerModelProvider;
  }

  @Override
  public IStreamPlayerModel get() {
    return provideLivePlayerModel(module, livePlayerModelProvider.get());
  }

  public static BrandBackgroundModule_ProvideLivePlayerModelFactory create(BrandBackgroundModule module, Provider<LivePlayerModel> livePlayerModelProvider) {
    return new BrandBackgroundModule_ProvideLivePlayerModelFactory(module, livePlayerModelProvider);
  }

  public static IStreamPlayerModel provideLivePlayerModel(BrandBackgroundModule instance, LivePlayerModel livePlayerModel) {
    // Wraps the module result in checkNotNullFromProvides, which throws NullPointerException when
    // the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLivePlayerModel(livePlayerModel));
  }
}
