/*
 * Adapts a CatchUpPlayerModel into an IStreamPlayerModel through a CatchUpBackgroundModule method:
 * get() resolves the player model from its provider, hands it to the module, and null-checks what
 * comes back.
 */
package com.global.catchup.injection;

import com.global.catchup.playback.player.CatchUpPlayerModel;
import com.global.core.player.IStreamPlayerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CatchUpBackgroundModule_ProvideCatchUpStreamModel$catchup_releaseFactory implements Factory<IStreamPlayerModel> {
  private final CatchUpBackgroundModule module;

  private final Provider<CatchUpPlayerModel> modelProvider;

  public CatchUpBackgroundModule_ProvideCatchUpStreamModel$catchup_releaseFactory(CatchUpBackgroundModule module,
      Provider<CatchUpPlayerModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public IStreamPlayerModel get() {
    // The player model is fetched from the provider on each get(), before the module method is
    // called.
    return provideCatchUpStreamModel$catchup_release(module, modelProvider.get());
  }

  public static CatchUpBackgroundModule_ProvideCatchUpStreamModel$catchup_releaseFactory create(
      CatchUpBackgroundModule module, Provider<CatchUpPlayerModel> modelProvider) {
    return new CatchUpBackgroundModule_ProvideCatchUpStreamModel$catchup_releaseFactory(module, modelProvider);
  }

  public static IStreamPlayerModel provideCatchUpStreamModel$catchup_release(CatchUpBackgroundModule module,
      CatchUpPlayerModel model) {
    // The module decides what is returned for the given player model; a null return causes a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideCatchUpStreamModel$catchup_release(model));
  }
}
