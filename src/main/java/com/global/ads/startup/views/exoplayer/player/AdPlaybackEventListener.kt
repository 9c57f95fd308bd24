/*
 * Callbacks for ad playback start, finish and errors, with progress reported in whole seconds.
 */
package com.global.ads.startup.views.exoplayer.player

interface AdPlaybackEventListener {
    fun onProgress(currentTimeInSec: Int, durationInSec: Int)
    fun onPlaybackStarted()
    fun onPlaybackFinished()
    fun onError()
}
