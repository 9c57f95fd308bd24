/*
 * Supplies the PodcastUrlBuilder by delegating each get() to MainModule.providePodcastUrlBuilder
 * and rejecting a null result.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.podcasts.playback.player.PodcastUrlBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidePodcastUrlBuilderFactory implements Factory<PodcastUrlBuilder> {
  private final MainModule module;

  public MainModule_ProvidePodcastUrlBuilderFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public PodcastUrlBuilder get() {
    return providePodcastUrlBuilder(module);
  }

  public static MainModule_ProvidePodcastUrlBuilderFactory create(MainModule module) {
    return new MainModule_ProvidePodcastUrlBuilderFactory(module);
  }

  /**
   * Nothing is cached, so whether callers receive a shared builder depends on the module method or
   * the enclosing scope. A null return raises a NullPointerException.
   */
  public static PodcastUrlBuilder providePodcastUrlBuilder(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePodcastUrlBuilder());
  }
}
