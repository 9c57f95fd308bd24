package com.global.guacamole.data.tracks

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * id is encoded into a path segment after the base URL, which must end in a slash.
 */
interface TrackApi {
    /**
     * Details of one track, by the id that the stream's metadata names, relative to the station's
     * track API URL.
     */
    @GET("{id}")
    fun getTrackDetails(@Path("id") id: String): Single<TrackDetailsDTO>
}
