/*
 * Adds derived playing and not-playing flags on top of a stream of status changes. isPlaying
 * counts BUFFERING as playing. distinctUntilChanged means subscribers get only transitions, not
 * every status update. The deprecated RxJava 1 variant exists next to the RxJava 2 stream.
 */
package com.global.guacamole.playback.service

import com.global.guacamole.playback.streams.StreamStatus

import io.reactivex.Observable

interface IStreamObservable {

    fun onStreamStatusChanged(): Observable<StreamStatus>

    @Deprecated(message = "use [onStreamStatusChanged]")
    fun onStreamStatusChanged1(): rx.Observable<StreamStatus>

    val streamStatus: StreamStatus?

    fun isPlaying(): Observable<Boolean> {
        return onStreamStatusChanged()
            .map { it.state }
            .map {
                it == StreamStatus.State.PLAYING || it == StreamStatus.State.BUFFERING
            }
            .distinctUntilChanged()
    }

    /**
     * Emits true only for PAUSED or STOPPED, so it is not built as the negation of isPlaying.
     */
    fun isNotPlaying(): Observable<Boolean> {
        return onStreamStatusChanged()
            .map { it.state }
            .map {
                it == StreamStatus.State.PAUSED || it == StreamStatus.State.STOPPED
            }
            .distinctUntilChanged()
    }
}
