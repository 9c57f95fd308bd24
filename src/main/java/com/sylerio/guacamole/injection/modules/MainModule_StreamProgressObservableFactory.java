/*
 * Dagger Factory for IStreamProgressObservable that calls MainModule's streamProgressObservable
 * each time get() runs; the factory itself stores only the module.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.playback.IStreamProgressObservable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_StreamProgressObservableFactory implements Factory<IStreamProgressObservable> {
  private final MainModule module;

  public MainModule_StreamProgressObservableFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IStreamProgressObservable get() {
    return streamProgressObservable(module);
  }

  public static MainModule_StreamProgressObservableFactory create(MainModule module) {
    return new MainModule_StreamProgressObservableFactory(module);
  }

  public static IStreamProgressObservable streamProgressObservable(MainModule instance) {
    // checkNotNullFromProvides returns the value unchanged when non-null and throws otherwise, so
    // a null from the module surfaces at injection time.
    return Preconditions.checkNotNullFromProvides(instance.streamProgressObservable());
  }
}
