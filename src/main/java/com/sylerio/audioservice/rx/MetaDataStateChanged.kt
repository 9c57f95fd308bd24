/*
 * Turns a media controller's metadata-change callbacks into an Observable. Each subscription
 * registers its own callback, and disposing unregisters it. Nothing is emitted on subscribe, so
 * only later changes arrive.
 */
package com.sylerio.audioservice.rx

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

internal class MetaDataStateChanged(private val mediaControllerCompat: MediaControllerCompat) : Observable<MediaMetadataCompat>() {

    override fun subscribeActual(observer: Observer<in MediaMetadataCompat>) {
        val listener = Listener(observer)
        mediaControllerCompat.registerCallback(listener)
        observer.onSubscribe(Disposables.fromRunnable { mediaControllerCompat.unregisterCallback(listener) })
    }

    private class Listener(private val observer: Observer<in MediaMetadataCompat>) : MediaControllerCompat
    .Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            // Null metadata is dropped, because RxJava observers do not accept null values.
            metadata?.let(observer::onNext)
        }
    }

}
