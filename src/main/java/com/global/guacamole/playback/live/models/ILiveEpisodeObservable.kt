/*
 * Declares a source of the episode currently on air for a station.
 */
package com.global.guacamole.playback.live.models

import com.global.core.schedule.models.ScheduleEpisode

import io.reactivex.Observable

import java8.util.Optional

interface ILiveEpisodeObservable {
    fun getOnAirEpisode(stationId: Int): Observable<Optional<ScheduleEpisode>>

    /**
     * Deprecated variant that returns an RxJava 1 Observable.
     */
    @Deprecated("")
    fun getOnAirEpisode1(stationId: Int): rx.Observable<Optional<ScheduleEpisode>>
}
