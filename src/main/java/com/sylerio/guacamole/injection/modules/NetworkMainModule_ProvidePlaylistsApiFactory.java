/*
 * Dagger Factory that builds PlaylistsApi from a BffApiFactory. providePlaylistsApi on
 * NetworkMainModule is static, so no module instance is needed; the only state is the
 * BffApiFactory Provider, read on each get().
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.data.bff.config.BffApiFactory;
import com.global.guacamole.data.bff.playlists.PlaylistsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkMainModule_ProvidePlaylistsApiFactory implements Factory<PlaylistsApi> {
  private final Provider<BffApiFactory> bffApiFactoryProvider;

  public NetworkMainModule_ProvidePlaylistsApiFactory(Provider<BffApiFactory> bffApiFactoryProvider) {
    this.bffApiFactoryProvider = bffApiFactoryProvider;
  }

  @Override
  public PlaylistsApi get() {
    return providePlaylistsApi(bffApiFactoryProvider.get());
  }

  public static NetworkMainModule_ProvidePlaylistsApiFactory create(Provider<BffApiFactory> bffApiFactoryProvider) {
    return new NetworkMainModule_ProvidePlaylistsApiFactory(bffApiFactoryProvider);
  }

  public static PlaylistsApi providePlaylistsApi(BffApiFactory bffApiFactory) {
    // If the module returns null for the given BffApiFactory, checkNotNullFromProvides throws a
    // NullPointerException here rather than letting null reach a consumer.
    return Preconditions.checkNotNullFromProvides(NetworkMainModule.providePlaylistsApi(bffApiFactory));
  }
}
