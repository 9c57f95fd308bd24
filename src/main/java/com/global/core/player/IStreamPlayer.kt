/*
 * Defines what a stream player must do: play, pause, resume, seek, crossfade between tracks and
 * manage preloaded track buffers, while exposing its playback state through read-only properties.
 * The default timer reads currentPositionMs to work out when the crossfade should start. EMPTY is
 * a player that ignores every action and always reports not playing, not buffering and a zero
 * position and duration.
 */
package com.global.core.player

import android.net.Uri
import com.global.guacamole.data.myradio.types.MyRadioTrackDTO
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.utils.rx.CustomSchedulers
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.io.Serializable
import java.util.concurrent.TimeUnit

interface IStreamPlayer {

    val isPlaying: Boolean
    val isBuffering: Boolean
    val currentPositionMs: Long
    val durationMs: Long

    fun <T : Serializable> play(playerTrack: PlayerTrack, identifier: StreamIdentifier<T>)
    fun <T : Serializable> play(playerTrack: PlayerTrack, identifier: StreamIdentifier<T>, position: Long)
    fun preload()
    fun pause()
    fun <T : Serializable> crossfade(playerTrack: PlayerTrack, identifier: StreamIdentifier<T>)
    fun <T : Serializable> crossfade(playerTrack: PlayerTrack, identifier: StreamIdentifier<T>, position: Long)
    fun resume()
    fun seekTo(positionMS: Long)
    fun setBufferedTracks(currentTrack: Uri, variableTrackUrls: Set<Uri>)
    fun clearTrackBuffers()

    /**
     * The default getter calls CustomSchedulers.delay() on every read, and implementers may
     * override it to choose where the one-shot crossfade timer runs.
     */
    val scheduler: Scheduler
        get() = CustomSchedulers.delay()

    // Emits once when playback of the current track reaches its crossfade point
    fun timer(currentTrack: MyRadioTrackDTO): Observable<Unit> {
        // This is recomputed on each poll, so it follows the live position. For example, a
        // crossfade timestamp of 180000 with a position of 175500 gives 4500 ms.
        val calculateTimeToFade = { currentTrack.crossfadeTimestamp() - currentPositionMs }

        // The player is polled every DELAY seconds. Zero or negative gaps, meaning the position is
        // at or past the crossfade point, are dropped and polling goes on. take(1) locks in the
        // first positive gap, so a later seek does not move the scheduled emission.
        return Observable.interval(DELAY, TimeUnit.SECONDS).map { calculateTimeToFade() }.filter { it > 0 }
                .take(1)
                .switchMap {
                    Observable.timer(it, TimeUnit.MILLISECONDS, scheduler)
                }
                .map { Unit }
    }

    companion object {
        /**
         * Polling interval for timer, in seconds.
         */
        const val DELAY = 1L

        val EMPTY = object : IStreamPlayer {
            override val isPlaying: Boolean get() = false
            override val isBuffering: Boolean get() = false

            // Because the position is always zero, timer on EMPTY waits about one DELAY plus the
            // full crossfade timestamp, if that timestamp is positive.
            override val currentPositionMs: Long get() = 0

            override val durationMs: Long get() = 0

            override fun <T : Serializable> play(playerTrack: PlayerTrack, identifier: StreamIdentifier<T>) = Unit
            override fun <T : Serializable> play(playerTrack: PlayerTrack, identifier: StreamIdentifier<T>, position: Long) = Unit
            override fun preload() = Unit
            override fun pause() = Unit
            override fun <T : Serializable> crossfade(playerTrack: PlayerTrack, identifier: StreamIdentifier<T>) = Unit
            override fun <T : Serializable> crossfade(playerTrack: PlayerTrack, identifier: StreamIdentifier<T>, position: Long) = Unit
            override fun resume() = Unit
            override fun seekTo(positionMS: Long) = Unit
            override fun setBufferedTracks(currentTrack: Uri, variableTrackUrls: Set<Uri>) = Unit
            override fun clearTrackBuffers() = Unit
        }
    }
}
