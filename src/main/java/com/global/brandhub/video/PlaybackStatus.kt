package com.global.brandhub.video

/**
 * Shared with the presenter, which tracks playback with these values.
 */
internal enum class PlaybackStatus {
    NOT_YET_STARTED,
    PLAYING,
    STOPPED
}
