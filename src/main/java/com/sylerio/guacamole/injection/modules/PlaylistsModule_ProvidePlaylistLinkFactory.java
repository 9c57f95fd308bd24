/*
 * Dagger Factory for a plain String returned by PlaylistsModule's providePlaylistLink; each get()
 * calls the module again and throws a NullPointerException if the link is null.
 */
package com.sylerio.guacamole.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaylistsModule_ProvidePlaylistLinkFactory implements Factory<String> {
  private final PlaylistsModule module;

  public PlaylistsModule_ProvidePlaylistLinkFactory(PlaylistsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providePlaylistLink(module);
  }

  public static PlaylistsModule_ProvidePlaylistLinkFactory create(PlaylistsModule module) {
    return new PlaylistsModule_ProvidePlaylistLinkFactory(module);
  }

  public static String providePlaylistLink(PlaylistsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaylistLink());
  }
}
