package com.global.core.video

/**
 * Player state changes reported by ExoPlayerManager; each does nothing unless overridden.
 */
interface PlaybackEventListener {
    /**
     * Empty defaults let a listener handle only the states it needs.
     */
    fun onError(exception: Exception) {}

    fun onBuffering() {}

    fun onReady() {}

    fun onIdle() {}

    fun onPlaybackFinished() {}
}
