/*
 * Retrofit endpoints, each returning an RxJava Single, for schedules and catch-up episodes, the
 * last two addressed by a URL the caller supplies.
 */
package com.global.guacamole.data.bff.catchup

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Path
import retrofit2.http.Url

interface CatchUpApi {
    @GET("schedules/{station_id}")
    fun scheduleBrand(
            @Path("station_id") stationId: Int
    ): Single<ScheduleBrandItem>

    @GET("schedule")
    fun schedule(): Single<ScheduleItem>

    @GET
    fun episode(@Url href: String): Single<CatchUpEpisode>

    /**
     * HEAD returns only the response headers for the file URL, with no body.
     */
    @HEAD
    fun episodeHeaders(@Url fileUrl: String): Single<Response<Void>>
}
