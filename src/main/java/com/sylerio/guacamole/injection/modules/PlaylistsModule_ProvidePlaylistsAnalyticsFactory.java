/*
 * Supplies PlaylistsAnalytics by delegating to PlaylistsModule.providePlaylistsAnalytics. That
 * method takes no dependencies, so get() simply forwards the module to the static method.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.playlists.PlaylistsAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaylistsModule_ProvidePlaylistsAnalyticsFactory
    implements Factory<PlaylistsAnalytics> {
  private final PlaylistsModule module;

  public PlaylistsModule_ProvidePlaylistsAnalyticsFactory(PlaylistsModule module) {
    this.module = module;
  }

  @Override
  public PlaylistsAnalytics get() {
    return providePlaylistsAnalytics(module);
  }

  public static PlaylistsModule_ProvidePlaylistsAnalyticsFactory create(PlaylistsModule module) {
    return new PlaylistsModule_ProvidePlaylistsAnalyticsFactory(module);
  }

  public static PlaylistsAnalytics providePlaylistsAnalytics(PlaylistsModule module) {
    // A null result from the module fails here with NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(module.providePlaylistsAnalytics());
  }
}
