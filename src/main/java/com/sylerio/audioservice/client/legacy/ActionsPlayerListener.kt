/*
 * Callbacks a player uses to report playback events and errors: play, pause, stop, buffering,
 * preloading and completion. EMPTY supplies a shared implementation that ignores every call, for
 * use where no listener has been set. Because it is a var, assigning it changes the default for
 * all later readers.
 */
package com.sylerio.audioservice.client.legacy

interface ActionsPlayerListener {
    fun onException(ex: Exception)
    fun onPlay()
    fun onPause()
    fun onStop()
    fun onBuffering()
    fun onPreloading()
    fun onPlayComplete()

    companion object {
        var EMPTY: ActionsPlayerListener = object : ActionsPlayerListener {
            override fun onException(ex: Exception) {
                // no-op
            }

            override fun onPlay() {
                // no-op
            }

            override fun onPause() {
                // no-op
            }

            override fun onStop() {
                // no-op
            }

            override fun onBuffering() {
                // no-op
            }

            override fun onPreloading() {
                // no-op
            }

            override fun onPlayComplete() {
                // no-op
            }
        }
    }
}
