/*
 * Gives the injector an IStreamMultiplexer by forwarding each get() to
 * MainModule.provideIStreamMultiplexer and null-checking the return.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.playback.streams.IStreamMultiplexer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideIStreamMultiplexerFactory implements Factory<IStreamMultiplexer> {
  private final MainModule module;

  public MainModule_ProvideIStreamMultiplexerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IStreamMultiplexer get() {
    return provideIStreamMultiplexer(module);
  }

  public static MainModule_ProvideIStreamMultiplexerFactory create(MainModule module) {
    return new MainModule_ProvideIStreamMultiplexerFactory(module);
  }

  public static IStreamMultiplexer provideIStreamMultiplexer(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIStreamMultiplexer());
  }
}
