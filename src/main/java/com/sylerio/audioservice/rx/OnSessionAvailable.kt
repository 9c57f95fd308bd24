/*
 * Maps cast-session availability on a CastPlayer to PlaybackTarget events: CAST when a session
 * becomes available, LOCAL when it goes away. The player holds a single availability listener, so
 * a new subscription replaces any earlier listener, and disposing sets it back to null. The
 * share() in onSessionAvailable keeps this to one listener for all subscribers.
 */
package com.sylerio.audioservice.rx

import com.global.guacamole.playback.PlaybackTarget
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

internal class OnSessionAvailable(private val castPlayer: CastPlayer) : Observable<PlaybackTarget>() {

    override fun subscribeActual(observer: Observer<in PlaybackTarget>) {
        val listener = Listener(observer)

        castPlayer.setSessionAvailabilityListener(listener)

        observer.onSubscribe(Disposables.fromRunnable { castPlayer.setSessionAvailabilityListener(null) })
    }


    private class Listener(private val observer: Observer<in PlaybackTarget>) : SessionAvailabilityListener {

        override fun onCastSessionAvailable() {
            observer.onNext(PlaybackTarget.CAST)
        }

        override fun onCastSessionUnavailable() {
            observer.onNext(PlaybackTarget.LOCAL)
        }
    }
}
