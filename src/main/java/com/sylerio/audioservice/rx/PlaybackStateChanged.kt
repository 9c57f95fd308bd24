/*
 * Wraps a media controller's playback-state callbacks as an Observable. A callback is registered
 * for each subscription and unregistered on disposal. Nothing is emitted on subscribe, so the
 * current state is not delivered until it changes.
 */
package com.sylerio.audioservice.rx

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

internal class PlaybackStateChanged(private val mediaControllerCompat: MediaControllerCompat) : Observable<PlaybackStateCompat>() {

    override fun subscribeActual(observer: Observer<in PlaybackStateCompat>) {
        val listener = Listener(observer)
        mediaControllerCompat.registerCallback(listener)
        observer.onSubscribe(Disposables.fromRunnable { mediaControllerCompat.unregisterCallback(listener) })
    }

    private class Listener(private val observer: Observer<in PlaybackStateCompat>) : MediaControllerCompat
    .Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // Null states are skipped, so the observer only ever receives non-null values.
            state?.let(observer::onNext)
        }
    }
}
