/*
 * Builds reducers that each take a PlaylistDetailState and return a copy with only the given
 * fields changed. Callers apply them in turn to the current state.
 */
package com.global.playlists.views.detail

import com.global.guacamole.playback.tracks.models.Tracklist

object PlaylistDetailReducers {

    /**
     * Both text fields are replaced at once.
     */
    fun updateMetaData(title: String, description: String): (PlaylistDetailState) -> PlaylistDetailState =
        { previousState ->
            previousState.copy(playlist = Playlist(title, description))
        }

    fun updateTrackInfo(tracklist: Tracklist): (PlaylistDetailState) -> PlaylistDetailState =
        { previousState ->
            previousState.copy(
                currentTrack = tracklist.currentTrack,
                upcomingTracks = tracklist.upcomingTracks
            )
        }

    /**
     * The two flags always take opposite values: playing hides the play button and shows track
     * details.
     */
    fun updateIsPlaying(isPlaying: Boolean): (PlaylistDetailState) -> PlaylistDetailState =
        { previousState ->
            previousState.copy(showPlayButton = !isPlaying, showTracklistDetails = isPlaying)
        }

    fun showSignInGateReducer(show: Boolean): (PlaylistDetailState) -> PlaylistDetailState =
        { previousState ->
            previousState.copy(showSignInGate = show)
        }
}
