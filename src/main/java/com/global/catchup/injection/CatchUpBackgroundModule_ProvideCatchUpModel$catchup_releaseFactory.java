/*
 * Supplies a CatchUpStreamModel by delegating to a CatchUpBackgroundModule method, with get()
 * calling that method afresh each time and rejecting a null result.
 */
package com.global.catchup.injection;

import com.global.guacamole.playback.streams.CatchUpStreamModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CatchUpBackgroundModule_ProvideCatchUpModel$catchup_releaseFactory implements Factory<CatchUpStreamModel> {
  private final CatchUpBackgroundModule module;

  public CatchUpBackgroundModule_ProvideCatchUpModel$catchup_releaseFactory(CatchUpBackgroundModule module) {
    this.module = module;
  }

  @Override
  public CatchUpStreamModel get() {
    return provideCatchUpModel$catchup_release(module);
  }

  public static CatchUpBackgroundModule_ProvideCatchUpModel$catchup_releaseFactory create(
      CatchUpBackgroundModule module) {
    return new CatchUpBackgroundModule_ProvideCatchUpModel$catchup_releaseFactory(module);
  }

  public static CatchUpStreamModel provideCatchUpModel$catchup_release(CatchUpBackgroundModule module) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers of this factory never receive a null model.
    return Preconditions.checkNotNullFromProvides(module.provideCatchUpModel$catchup_release());
  }
}
