/*
 * Lists the two places playback can target: LOCAL or CAST.
 */
package com.global.guacamole.playback

enum class PlaybackTarget {
    LOCAL,
    CAST
}
