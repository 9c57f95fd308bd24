/*
 * Supplies NowPlayingInteractor by calling the module's no-argument provideNowPlayingInteractor
 * and checking the result for null. No result is kept, so each get() calls the module again.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.brandhub.nowplaying.NowPlayingInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideNowPlayingInteractorFactory implements Factory<NowPlayingInteractor> {
  private final MainModule module;

  public MainModule_ProvideNowPlayingInteractorFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public NowPlayingInteractor get() {
    return provideNowPlayingInteractor(module);
  }

  public static MainModule_ProvideNowPlayingInteractorFactory create(MainModule module) {
    return new MainModule_ProvideNowPlayingInteractorFactory(module);
  }

  public static NowPlayingInteractor provideNowPlayingInteractor(MainModule instance) {
    // A null from the module raises NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideNowPlayingInteractor());
  }
}
