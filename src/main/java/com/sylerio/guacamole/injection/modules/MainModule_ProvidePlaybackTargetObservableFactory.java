/*
 * Supplies IPlaybackTargetObservable by calling the module's no-argument
 * providePlaybackTargetObservable. The result is null-checked and is not stored, so each get()
 * obtains it from the module again.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.playback.IPlaybackTargetObservable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidePlaybackTargetObservableFactory implements Factory<IPlaybackTargetObservable> {
  private final MainModule module;

  public MainModule_ProvidePlaybackTargetObservableFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IPlaybackTargetObservable get() {
    return providePlaybackTargetObservable(module);
  }

  public static MainModule_ProvidePlaybackTargetObservableFactory create(MainModule module) {
    return new MainModule_ProvidePlaybackTargetObservableFactory(module);
  }

  public static IPlaybackTargetObservable providePlaybackTargetObservable(MainModule instance) {
    // Throws NullPointerException when the module yields null, so consumers never receive a null
    // observable.
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackTargetObservable());
  }
}
