/*
 * How a track is started; AudioPlayerData writes these ordinals into parcels.
 */
package com.sylerio.audioservice.client.legacy

enum class PlayTrackType {
    PLAY,
    CROSSFADE
}
