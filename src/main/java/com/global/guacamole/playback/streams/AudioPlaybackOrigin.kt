/*
 * Tells where audio playback for a stream model takes place.
 */
package com.global.guacamole.playback.streams

enum class AudioPlaybackOrigin {
    LOCAL,
    REMOTE,
}
