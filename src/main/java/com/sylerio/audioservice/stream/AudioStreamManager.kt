package com.sylerio.audioservice.stream

import com.global.corecontracts.playback.AudioStreamListener
import com.global.guacamole.playback.streams.StreamStatus

/**
 * This interface defines an API to respond to stream status changes,
 * so that the stream can be initialised and destroyed
 * in response to state changes.
 */
interface AudioStreamManager {

    /**
     * Create and start a new audio stream
     */
    fun start()

    /**
     * Stop the current audio stream
     */
    fun stop()

    /**
     * Respond to changes in the status of the audio stream
     * @param status The status of the audio stream
     */
    fun onStreamStatusChanged(status: StreamStatus)

    /**
     * This implementation of AudioStreamManager is used to pass on the
     * handling of these methods in the AudioStreamListeners.
     */
    class Impl(private val streamListeners: List<AudioStreamListener>) : AudioStreamManager {
        // Listeners are started in list order; if one throws, the ones after it are never started.
        override fun start() {
            streamListeners.forEach { it.start() }
        }

        // Stops every listener in the same order as start, not in reverse.
        override fun stop() {
            streamListeners.forEach { it.stop() }
        }

        // Each listener gets the same status; an empty list makes this a no-op.
        override fun onStreamStatusChanged(status: StreamStatus) {
            streamListeners.forEach { it.onStreamStatusChanged(status) }
        }
    }
}
