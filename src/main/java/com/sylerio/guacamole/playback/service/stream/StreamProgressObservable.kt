/*
 * Turns stream status changes into one shared stream of (position, duration) pairs read from the
 * audio player connection. Through switchMap, each new status cancels the previous polling.
 * PLAYING or BUFFERING starts a poll, and any other state emits nothing further. replayingShare
 * lets all subscribers share that poll and gives late subscribers the last pair. The result is
 * exposed as both an RxJava 2 and an RxJava 1 observable.
 */
package com.sylerio.guacamole.playback.service.stream

import com.global.guacamole.playback.IStreamProgressObservable
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import com.jakewharton.rx.replayingShare
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.Pair

/**
 * The interval unit is seconds, so this gives a one-second period.
 */
private const val CURRENT_POSITION_REFRESH_MS = 1L

/**
 * Compared directly with the duration in milliseconds, so pairs with a duration of 0 or 1 are
 * dropped.
 */
private const val MINIMUM_DURATION_IN_SECONDS = 1L

/**
 * Observes the StreamStatus and refreshes position while [StreamStatus.State.PLAYING] or [StreamStatus.State.BUFFERING].
 */
class StreamProgressObservable(streamStatusObservable: IStreamObservable, private val audioPlayerConnection: AudioPlayerConnection) : IStreamProgressObservable {

    private val streamProgress: Observable<Pair<Int, Int>> =
            streamStatusObservable.onStreamStatusChanged().switchMap { streamStatus ->
                when (streamStatus.state) {
                    StreamStatus.State.PLAYING, StreamStatus.State.BUFFERING -> {
                        // An initial delay of 0 emits the first pair right away, then one per
                        // period.
                        Flowable.interval(0, CURRENT_POSITION_REFRESH_MS, TimeUnit.SECONDS)
                                .map { Pair(audioPlayerConnection.currentPositionMs.toInt(), audioPlayerConnection.durationMs.toInt()) }
                                .filter { it.second > MINIMUM_DURATION_IN_SECONDS }
                                .onBackpressureLatest()
                                .toObservable()
                    }
                    else -> {
                        Observable.empty()
                    }
                }
            }.replayingShare()

    /**
     * With DROP, pairs emitted while an RxJava 1 subscriber has no outstanding request are
     * discarded.
     */
    override fun getStreamProgressObservable1(): rx.Observable<Pair<Int, Int>> =
            RxJavaInterop.toV1Observable(streamProgress, BackpressureStrategy.DROP)

    override fun getStreamProgressObservable(): Observable<Pair<Int, Int>> = streamProgress
}
