/*
 * Exposes MainModule's IStreamObservable to Dagger: get() calls the static streamObservable with
 * the stored module, which returns the module's value after checkNotNullFromProvides and throws a
 * NullPointerException if it is null. No value is kept between calls.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.playback.service.IStreamObservable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_StreamObservableFactory implements Factory<IStreamObservable> {
  private final MainModule module;

  public MainModule_StreamObservableFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IStreamObservable get() {
    return streamObservable(module);
  }

  public static MainModule_StreamObservableFactory create(MainModule module) {
    return new MainModule_StreamObservableFactory(module);
  }

  public static IStreamObservable streamObservable(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.streamObservable());
  }
}
