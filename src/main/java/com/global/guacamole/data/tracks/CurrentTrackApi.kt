/*
 * Retrofit service that fetches the currently playing track as a single-value RxJava Single.
 */
package com.global.guacamole.data.tracks

import io.reactivex.Single
import retrofit2.http.GET

interface CurrentTrackApi {
    /**
     * The "." path requests the configured base URL itself.
     */
    @GET(".")
    fun getCurrentTrack(): Single<TrackDetailsDTO>
}
