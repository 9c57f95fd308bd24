/*
 * Binds the playbar presenter for playlists: consumers ask for IPresenter<IPlaybarView>, and get()
 * answers with the PlaylistPlaybarPresenter from its Provider, passed through PlaylistsModule's
 * providePlaybarPresenter. Views thus depend only on the generic presenter type while this binding
 * picks the concrete one. Each get() resolves the Provider and calls the module again.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.playback.playbar.view.IPlaybarView;
import com.global.playlists.playback.playbar.PlaylistPlaybarPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaylistsModule_ProvidePlaybarPresenterFactory implements Factory<IPresenter<IPlaybarView>> {
  private final PlaylistsModule module;

  private final Provider<PlaylistPlaybarPresenter> playlistPlaybarPresenterProvider;

  public PlaylistsModule_ProvidePlaybarPresenterFactory(PlaylistsModule module, Provider<PlaylistPlaybarPresenter> playlistPlaybarPresenterProvider) {
    this.module = module;
    this.playlistPlaybarPresenterProvider = playlistPlaybarPresenterProvider;
  }

  @Override
  public IPresenter<IPlaybarView> get() {
    // The presenter is taken from the Provider before the module call, so any construction error
    // comes from PlaylistPlaybarPresenter, not the module.
    return providePlaybarPresenter(module, playlistPlaybarPresenterProvider.get());
  }

  public static PlaylistsModule_ProvidePlaybarPresenterFactory create(PlaylistsModule module, Provider<PlaylistPlaybarPresenter> playlistPlaybarPresenterProvider) {
    return new PlaylistsModule_ProvidePlaybarPresenterFactory(module, playlistPlaybarPresenterProvider);
  }

  public static IPresenter<IPlaybarView> providePlaybarPresenter(PlaylistsModule instance, PlaylistPlaybarPresenter playlistPlaybarPresenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaybarPresenter(playlistPlaybarPresenter));
  }
}
