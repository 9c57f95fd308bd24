/*
 * Gives playback one playlist's tracklist model, obtained through that playlist's own injector.
 * The constructor fills mTracklistModel, and getTracklistModel returns that field.
 */
package com.sylerio.guacamole.playback.service;

import com.global.corecontracts.ITracklistObservable;
import com.global.corecontracts.playlists.IPlaylistServices;
import com.global.playlists.data.models.PlaylistTracklistModel;
import com.sylerio.guacamole.injection.InjectorProvider;

import javax.inject.Inject;

/**
 * Holds the per-playlist models, filled by the playlist's injector on construction.
 */
public class PlaylistServices implements IPlaylistServices {
    @Inject PlaylistTracklistModel mTracklistModel;

    PlaylistServices(String playlistLink) {
        // The link chooses which playlist injector fills the field; before this call returns,
        // mTracklistModel is still null.
        InjectorProvider.getPlaylistInjector(playlistLink).inject(this);
    }

    @Override
    public ITracklistObservable getTracklistModel() {
        return mTracklistModel;
    }
}
