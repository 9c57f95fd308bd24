/*
 * Tracks whether a given playlist is playing and starts playlist playback, reading status from the
 * shared stream observable and sending play requests through the multiplexer, gated on sign-in.
 */
package com.global.playlists.playback

import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.PlaylistStreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.user.models.ISignInUserModel

import io.reactivex.Observable

class PlaylistStreamInteractor(
    private val streamObservable: IStreamObservable,
    private val streamMultiplexer: IStreamMultiplexer,
    private val userModel: ISignInUserModel,
) {

    /**
     * Buffering updates are dropped, so subscribers keep the prior value; other states give true
     * only for a playing PLAYLIST stream with this link.
     */
    fun isPlaylistPlaying(playlistLink : String): Observable<Boolean> =
        streamObservable.onStreamStatusChanged()
            .filter { it.state != StreamStatus.State.BUFFERING }
            .map { (identifier, state) ->
                state == StreamStatus.State.PLAYING
                        && identifier.streamType == StreamType.PLAYLIST
                        && PlaylistStreamIdentifier.getPlaylistLink(identifier) == playlistLink
            }

    /**
     * Returns false and plays nothing while the sign-in gate should show.
     */
    fun play(streamModel: PlaylistStreamModel): Boolean = if (userModel.shouldShowSignInGate()) {
        false
    } else {
        streamMultiplexer.playPlaylist(streamModel)
        true
    }
}
