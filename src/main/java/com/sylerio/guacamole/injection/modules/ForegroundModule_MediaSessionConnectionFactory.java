/*
 * Stateless Dagger factory for MediaSessionConnection that forwards each get to the static
 * ForegroundModule.mediaSessionConnection. One shared factory instance serves every caller of
 * create.
 */
package com.sylerio.guacamole.injection.modules;

import com.sylerio.audioservice.client.MediaSessionConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForegroundModule_MediaSessionConnectionFactory implements Factory<MediaSessionConnection> {
  @Override
  public MediaSessionConnection get() {
    return mediaSessionConnection();
  }

  public static ForegroundModule_MediaSessionConnectionFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaSessionConnection mediaSessionConnection() {
    return Preconditions.checkNotNullFromProvides(ForegroundModule.mediaSessionConnection());
  }

  /**
   * The holder defers building the single factory until create first runs, and JVM class
   * initialisation makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final ForegroundModule_MediaSessionConnectionFactory INSTANCE = new ForegroundModule_MediaSessionConnectionFactory();
  }
}
