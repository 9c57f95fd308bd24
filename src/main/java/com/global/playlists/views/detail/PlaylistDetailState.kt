/*
 * Holds the immutable playlist detail view state as an MviState; its defaults mean empty metadata,
 * no tracks, no error, not loading and the play button showing.
 */
package com.global.playlists.views.detail

import com.global.guacamole.mvi.MviState
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.types.NetworkException

data class PlaylistDetailState(
    val playlist: Playlist = Playlist("", ""),
    val showPlayButton: Boolean = true,
    val showTracklistDetails: Boolean = false,
    val showSignInGate: Boolean = false,
    val currentTrack: ITrackInfo? = null,
    val upcomingTracks: List<ITrackInfo> = emptyList(),
    val errorType: NetworkException.Kind? = null,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false
) : MviState {

    companion object {
        /**
         * A shared all-default instance to start from.
         */
        val EMPTY_STATE = PlaylistDetailState()
    }
}
