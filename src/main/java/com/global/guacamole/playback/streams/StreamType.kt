/*
 * The kinds of stream the player handles, with NONE meaning no stream.
 */
package com.global.guacamole.playback.streams

enum class StreamType {
    NONE, LIVE, LIVE_VIDEO, MYRADIO, PLAYLIST, PODCAST, CATCH_UP
}
