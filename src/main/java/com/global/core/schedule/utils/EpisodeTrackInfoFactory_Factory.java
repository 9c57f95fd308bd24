/*
 * Dagger factory for EpisodeTrackInfoFactory, which takes no dependencies: each get builds a new
 * instance through newInstance, and create returns a single factory kept in a holder class that
 * the JVM initialises on first use.
 */
package com.global.core.schedule.utils;

import dagger.internal.Factory;

public final class EpisodeTrackInfoFactory_Factory implements Factory<EpisodeTrackInfoFactory> {
  @Override
  public EpisodeTrackInfoFactory get() {
    return newInstance();
  }

  public static EpisodeTrackInfoFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EpisodeTrackInfoFactory newInstance() {
    return new EpisodeTrackInfoFactory();
  }

  private static final class InstanceHolder {
    private static final EpisodeTrackInfoFactory_Factory INSTANCE = new EpisodeTrackInfoFactory_Factory();
  }
}
