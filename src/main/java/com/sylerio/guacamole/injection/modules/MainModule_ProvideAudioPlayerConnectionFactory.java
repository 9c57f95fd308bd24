/*
 * Hands out an AudioPlayerConnection through the Factory interface by delegating every get() to
 * the MainModule this factory was built with.
 */
package com.sylerio.guacamole.injection.modules;

import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideAudioPlayerConnectionFactory implements Factory<AudioPlayerConnection> {
  /**
   * Module whose provideAudioPlayerConnection method produces the connection. It is set once and
   * used by all calls.
   */
  private final MainModule module;

  public MainModule_ProvideAudioPlayerConnectionFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public AudioPlayerConnection get() {
    return provideAudioPlayerConnection(module);
  }

  public static MainModule_ProvideAudioPlayerConnectionFactory create(MainModule module) {
    return new MainModule_ProvideAudioPlayerConnectionFactory(module);
  }

  /**
   * Static entry point that needs no factory object. A null from the module becomes a
   * NullPointerException here.
   */
  public static AudioPlayerConnection provideAudioPlayerConnection(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAudioPlayerConnection());
  }
}
