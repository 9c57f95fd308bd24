/*
 * Emits a TrackFinishedEvent each time the head of the latest playlist completes, pairing it with
 * the next track. Compliance gates everything: while it is false, nothing is emitted and any
 * running timer is dropped.
 */
package com.global.myradio.streams

import com.global.core.player.IStreamPlayer
import com.global.guacamole.data.myradio.types.MyRadioTrackDTO
import com.global.guacamole.playback.service.IStreamObservable
import io.reactivex.Observable

fun onTrackFinished(onComplianceChanged: Observable<Boolean>,
                    playlistObservable: Observable<List<MyRadioTrackDTO>>,
                    streamPlayer: IStreamPlayer,
                    streamObservable: IStreamObservable): Observable<TrackFinishedEvent> {

    // Pausing cancels the timer, and resuming subscribes to it again from the start.
    fun onTrackCompleted(track: MyRadioTrackDTO): Observable<Unit> =
            streamObservable.isPlaying()
                    .switchOnTrue(streamPlayer.timer(track))

    val upcomingTracks = playlistObservable
            .filter { it.size > 1 }
            .map { TrackFinishedEvent(it[0], it[1]) }
            .switchMap { finishedTracks ->
                onTrackCompleted(finishedTracks.finished)
                        .map { finishedTracks }
            }

    return onComplianceChanged.switchOnTrue(upcomingTracks)
}

// Follows the given observable while the latest value is true, emits nothing while it is false.
private fun <T> Observable<Boolean>.switchOnTrue(observable: Observable<T>): Observable<T> {
    return this.switchMap { if (it) observable else Observable.empty() }
}
