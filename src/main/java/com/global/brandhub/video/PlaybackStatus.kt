package com.global.brandhub.video

/**
 * Private to this file, so no code outside it can refer to these values.
 */
private enum class PlaybackStatus {
    NOT_YET_STARTED,
    PLAYING,
    STOPPED
}
