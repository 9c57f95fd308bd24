/*
 * Supplies an IBackgroundWatcher by calling MainModule.provideIBackgroundWatcher for each get().
 * The factory itself only stores the module.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.IBackgroundWatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideIBackgroundWatcherFactory implements Factory<IBackgroundWatcher> {
  private final MainModule module;

  public MainModule_ProvideIBackgroundWatcherFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IBackgroundWatcher get() {
    return provideIBackgroundWatcher(module);
  }

  public static MainModule_ProvideIBackgroundWatcherFactory create(MainModule module) {
    return new MainModule_ProvideIBackgroundWatcherFactory(module);
  }

  /**
   * Static version of the lookup that get() uses. checkNotNullFromProvides throws a
   * NullPointerException when the module yields null, so no null watcher is injected.
   */
  public static IBackgroundWatcher provideIBackgroundWatcher(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIBackgroundWatcher());
  }
}
