/*
 * Pairs a stream identifier with the player state reported for it.
 */
package com.global.guacamole.playback.streams

import com.global.guacamole.playback.streams.identifiers.StreamIdentifier

data class StreamStatus(
    val streamIdentifier: StreamIdentifier<*>,
    val state: State
) {

    enum class State {
        PRELOADING, BUFFERING, PLAYING, PAUSED, STOPPED, UNKNOWN
    }

    companion object {
        /**
         * Shared default: no stream, STOPPED, so isPlaying on its state is false.
         */
        val EMPTY = StreamStatus(StreamIdentifier.NONE, State.STOPPED)
    }
}
