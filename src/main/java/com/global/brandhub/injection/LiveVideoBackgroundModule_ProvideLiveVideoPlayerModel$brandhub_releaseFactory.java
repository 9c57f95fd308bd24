/*
 * Supplies the live video IStreamPlayerModel from the module's provider method, calling it again
 * on every get(). Whether callers share one model therefore depends on the scope wrapped around
 * this factory. The static helper throws NullPointerException if the module returns null, because
 * a provides method may not yield null.
 */
package com.global.brandhub.injection;

import com.global.core.player.IStreamPlayerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveVideoBackgroundModule_ProvideLiveVideoPlayerModel$brandhub_releaseFactory implements Factory<IStreamPlayerModel> {
  private final LiveVideoBackgroundModule module;

  public LiveVideoBackgroundModule_ProvideLiveVideoPlayerModel$brandhub_releaseFactory(LiveVideoBackgroundModule module) {
    this.module = module;
  }

  @Override
  public IStreamPlayerModel get() {
    return provideLiveVideoPlayerModel$brandhub_release(module);
  }

  public static LiveVideoBackgroundModule_ProvideLiveVideoPlayerModel$brandhub_releaseFactory create(LiveVideoBackgroundModule module) {
    return new LiveVideoBackgroundModule_ProvideLiveVideoPlayerModel$brandhub_releaseFactory(module);
  }

  public static IStreamPlayerModel provideLiveVideoPlayerModel$brandhub_release(LiveVideoBackgroundModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLiveVideoPlayerModel$brandhub_release());
  }
}
