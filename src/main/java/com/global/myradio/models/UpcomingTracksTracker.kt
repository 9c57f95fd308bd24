/*
 * Broadcasts upcoming-track lists tagged by station through one shared subject, so each subscriber
 * sees only one brand's updates.
 */
package com.global.myradio.models

import com.global.guacamole.brand.Brand
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class UpcomingTracksTracker {

    data class StationTracks(val brand: Brand, val upcomingTracks: List<String>)

    /**
     * Holds only the latest pair across all brands, so a new subscriber gets a replay only if the
     * last push was for its brand.
     */
    private val upcomingTracksSubject: BehaviorSubject<StationTracks> = BehaviorSubject.create()

    fun setUpcomingTracks(brand: Brand, upcomingTracks: List<String>) {
        upcomingTracksSubject.onNext(StationTracks(brand, upcomingTracks))
    }

    fun getUpcomingTracksObservable(brand: Brand): Observable<List<String>> {
        return upcomingTracksSubject
                .filter { it.brand === brand }
                .map { it.upcomingTracks }
    }
}
