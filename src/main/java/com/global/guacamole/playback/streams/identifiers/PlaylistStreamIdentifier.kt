/*
 * Identifies a playlist stream by its PlaylistStreamModel; companion helpers recover the model or
 * its link from a general identifier and compare playlists by link.
 */
package com.global.guacamole.playback.streams.identifiers

import com.global.guacamole.playback.streams.PlaylistStreamModel
import com.global.guacamole.playback.streams.StreamType
import java.io.Serializable

class PlaylistStreamIdentifier(
    val streamModel: PlaylistStreamModel
) : StreamIdentifier<Serializable>(StreamType.PLAYLIST, streamModel) {

    companion object {

        /**
         * Throws ClassCastException unless given a PlaylistStreamIdentifier; getPlaylistLink has
         * the same precondition.
         */
        fun getModel(streamIdentifier: StreamIdentifier<*>): PlaylistStreamModel =
            (streamIdentifier as PlaylistStreamIdentifier).streamModel

        fun getPlaylistLink(streamIdentifier: StreamIdentifier<*>): String =
            (streamIdentifier as PlaylistStreamIdentifier).streamModel.model.link

        /**
         * The type check runs first and && short-circuits, so a non-playlist type returns false
         * before the cast; only links are compared, not other model fields.
         */
        fun matches(streamIdentifier: StreamIdentifier<*>, streamModel: PlaylistStreamModel): Boolean =
            streamIdentifier.streamType == StreamType.PLAYLIST &&
                getPlaylistLink(streamIdentifier) == streamModel.model.link

    }

}
