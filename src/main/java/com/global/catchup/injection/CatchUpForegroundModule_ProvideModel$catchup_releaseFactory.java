/*
 * Supplies a CatchUpStreamModel from a CatchUpForegroundModule method, calling that method on
 * every get() and throwing a NullPointerException through checkNotNullFromProvides if it returns
 * null.
 */
package com.global.catchup.injection;

import com.global.guacamole.playback.streams.CatchUpStreamModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CatchUpForegroundModule_ProvideModel$catchup_releaseFactory implements Factory<CatchUpStreamModel> {
  private final CatchUpForegroundModule module;

  public CatchUpForegroundModule_ProvideModel$catchup_releaseFactory(CatchUpForegroundModule module) {
    this.module = module;
  }

  @Override
  public CatchUpStreamModel get() {
    // No caching happens here, so whether repeated calls share one model depends entirely on the
    // module method.
    return provideModel$catchup_release(module);
  }

  public static CatchUpForegroundModule_ProvideModel$catchup_releaseFactory create(CatchUpForegroundModule module) {
    return new CatchUpForegroundModule_ProvideModel$catchup_releaseFactory(module);
  }

  public static CatchUpStreamModel provideModel$catchup_release(CatchUpForegroundModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideModel$catchup_release());
  }
}
