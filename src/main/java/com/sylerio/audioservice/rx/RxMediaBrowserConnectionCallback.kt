/*
 * Publishes MediaBrowser connection status as a Boolean stream that starts at false, so each new
 * subscriber immediately gets the current value. Suspension and failure both map to false, and
 * repeated equal values are suppressed.
 */
package com.sylerio.audioservice.rx

import android.support.v4.media.MediaBrowserCompat

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class RxMediaBrowserConnectionCallback : MediaBrowserCompat.ConnectionCallback() {

    private val isConnectedSubject = BehaviorSubject.createDefault(false)
    val onConnectedChanged: Observable<Boolean> = isConnectedSubject.distinctUntilChanged().hide()

    override fun onConnected() {
        isConnectedSubject.onNext(true)
    }

    override fun onConnectionSuspended() {
        isConnectedSubject.onNext(false)
    }

    override fun onConnectionFailed() {
        isConnectedSubject.onNext(false)
    }
}
