/*
 * Dagger Factory that hands out the MediaSessionConnection by calling
 * MainModule.mediaSessionConnection, which in turn takes it from Koin.
 */
package com.sylerio.guacamole.injection.modules;

import com.sylerio.audioservice.client.MediaSessionConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_MediaSessionConnectionFactory implements Factory<MediaSessionConnection> {
  private final MainModule module;

  public MainModule_MediaSessionConnectionFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MediaSessionConnection get() {
    return mediaSessionConnection(module);
  }

  public static MainModule_MediaSessionConnectionFactory create(MainModule module) {
    return new MainModule_MediaSessionConnectionFactory(module);
  }

  /**
   * Used by get() and by direct callers: the module result goes through checkNotNullFromProvides,
   * which throws a NullPointerException if the provider returned null.
   */
  public static MediaSessionConnection mediaSessionConnection(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.mediaSessionConnection());
  }
}
