/*
 * Supplies IPlaylistObservable from a NetworkMainModule instance; unlike the static PlaylistsApi
 * binding, it must hold the module object because providePlaylistsObservable is an instance
 * method.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.playlists.data.IPlaylistObservable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkMainModule_ProvidePlaylistsObservableFactory implements Factory<IPlaylistObservable> {
  private final NetworkMainModule module;

  public NetworkMainModule_ProvidePlaylistsObservableFactory(NetworkMainModule module) {
    this.module = module;
  }

  @Override
  public IPlaylistObservable get() {
    return providePlaylistsObservable(module);
  }

  public static NetworkMainModule_ProvidePlaylistsObservableFactory create(NetworkMainModule module) {
    return new NetworkMainModule_ProvidePlaylistsObservableFactory(module);
  }

  public static IPlaylistObservable providePlaylistsObservable(NetworkMainModule instance) {
    // No caching: each call asks the module again and throws on a null result.
    return Preconditions.checkNotNullFromProvides(instance.providePlaylistsObservable());
  }
}
