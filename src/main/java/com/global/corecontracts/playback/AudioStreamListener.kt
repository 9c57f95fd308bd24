/*
 * Declares a start/stop lifecycle with a stream-status callback. Impl relays each status into a
 * BehaviorSubject, which replays the latest status to each new subscriber.
 */
package com.global.corecontracts.playback

import com.global.guacamole.playback.streams.StreamStatus

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

interface AudioStreamListener {
    fun start()
    fun stop()

    fun onStreamStatusChanged(status: StreamStatus)

    open class Impl : AudioStreamListener {
        val disposables = CompositeDisposable()
        val streamStatusSubject: BehaviorSubject<StreamStatus> = BehaviorSubject.create()
        override fun start() {
        }


        override fun onStreamStatusChanged(status: StreamStatus) {
            streamStatusSubject.onNext(status)
        }

        override fun stop() {
            // clear, unlike dispose, keeps the container usable, so subscriptions added after a
            // later start still work.
            disposables.clear()
        }
    }
}
