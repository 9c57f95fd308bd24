/*
 * Fills mTracklistModel on a PlaylistServices instance. injectMembers takes one model from the
 * provider on each call and passes it to the static injectMTracklistModel, which assigns the field
 * directly and replaces any earlier value.
 */
package com.sylerio.guacamole.playback.service;

import com.global.playlists.data.models.PlaylistTracklistModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaylistServices_MembersInjector implements MembersInjector<PlaylistServices> {
  private final Provider<PlaylistTracklistModel> mTracklistModelProvider;

  public PlaylistServices_MembersInjector(Provider<PlaylistTracklistModel> mTracklistModelProvider) {
    this.mTracklistModelProvider = mTracklistModelProvider;
  }

  public static MembersInjector<PlaylistServices> create(Provider<PlaylistTracklistModel> mTracklistModelProvider) {
    return new PlaylistServices_MembersInjector(mTracklistModelProvider);
  }

  @Override
  public void injectMembers(PlaylistServices instance) {
    injectMTracklistModel(instance, mTracklistModelProvider.get());
  }

  public static void injectMTracklistModel(PlaylistServices instance, PlaylistTracklistModel mTracklistModel) {
    // Because no accessor is used, the field cannot be private.
    instance.mTracklistModel = mTracklistModel;
  }
}
