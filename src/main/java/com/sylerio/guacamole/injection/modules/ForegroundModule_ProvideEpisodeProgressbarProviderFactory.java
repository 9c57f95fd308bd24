/*
 * Dagger factory for IEpisodeProgressbarViewModel with no dependencies. create hands out a single
 * holder-initialised instance, and get simply re-invokes
 * ForegroundModule.provideEpisodeProgressbarProvider.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.playback.IEpisodeProgressbarViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForegroundModule_ProvideEpisodeProgressbarProviderFactory implements Factory<IEpisodeProgressbarViewModel> {
  @Override
  public IEpisodeProgressbarViewModel get() {
    return provideEpisodeProgressbarProvider();
  }

  public static ForegroundModule_ProvideEpisodeProgressbarProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IEpisodeProgressbarViewModel provideEpisodeProgressbarProvider() {
    // Returns the view model object that the module resolves; a null result raises a
    // NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(ForegroundModule.provideEpisodeProgressbarProvider());
  }

  private static final class InstanceHolder {
    private static final ForegroundModule_ProvideEpisodeProgressbarProviderFactory INSTANCE = new ForegroundModule_ProvideEpisodeProgressbarProviderFactory();
  }
}
