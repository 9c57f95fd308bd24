/*
 * Provides PodcastsAnalytics by calling MainModule.providePodcastAnalytics on every get(). The
 * result is null-checked and not cached.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.podcasts.PodcastsAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidePodcastAnalyticsFactory implements Factory<PodcastsAnalytics> {
  private final MainModule module;

  public MainModule_ProvidePodcastAnalyticsFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public PodcastsAnalytics get() {
    return providePodcastAnalytics(module);
  }

  public static MainModule_ProvidePodcastAnalyticsFactory create(MainModule module) {
    return new MainModule_ProvidePodcastAnalyticsFactory(module);
  }

  /**
   * Reused by get(). A direct call with any MainModule gives the same null-checked lookup without
   * creating a factory.
   */
  public static PodcastsAnalytics providePodcastAnalytics(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePodcastAnalytics());
  }
}
