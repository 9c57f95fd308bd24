/*
 * Playlist flavour of StreamModel, tagged PLAYLIST; EMPTY is one shared placeholder whose playlist
 * id is FALLBACK_ID.
 */
package com.global.guacamole.playback.streams

data class PlaylistStreamModel(
    val model: PlaylistModel,
    private val playbackOrigin: AudioPlaybackOrigin = AudioPlaybackOrigin.REMOTE
) : StreamModel<PlaylistModel>(model, StreamType.PLAYLIST, playbackOrigin) {

    companion object {
        const val FALLBACK_ID = "0"

        val EMPTY = PlaylistStreamModel(PlaylistModel(
            FALLBACK_ID,
            "",
            "",
            ""
        ))
    }
}
