/*
 * Fetches track details by first resolving the current track API, with an RxJava 1 bridge.
 */
package com.global.guacamole.playback.tracks.models

import com.global.guacamole.data.tracks.TrackApi
import com.global.guacamole.data.tracks.TrackDetailsDTO
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

/**
 * Looks tracks up through the track API that the station's features currently name.
 */
class TrackDetailsModel(private val trackApiObservable: Observable<TrackApi>) {

    /**
     * take(1) uses only the first TrackApi emitted, so each lookup gives at most one result and
     * then completes; a later API change does not repeat it.
     */
    fun getTrackDetails(id: String): Observable<TrackDetailsDTO> =
        trackApiObservable
            .take(1)
            .flatMapSingle { it.getTrackDetails(id) }

    /**
     * Bridge for RxJava 1 callers; LATEST keeps only the newest item when downstream lags, though
     * at most one item is ever emitted.
     */
    fun getTrackDetailsRx1(id: String): rx.Observable<TrackDetailsDTO> =
        RxJavaInterop.toV1Observable(getTrackDetails(id), BackpressureStrategy.LATEST)
}
