/*
 * Retrofit GET to /load/ that returns one NielsenData for an adId, sent as xl8id. The p, g and j
 * parameters default to fixed values, so Kotlin callers pass only adId.
 */
package com.global.guacamole.data

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface NielsenApi {

    @GET("/load/")
    fun fetchNielsenData(
        @Query(value = "p") p: String = "1083",
        @Query(value = "g") g: String = "504",
        @Query(value = "xl8id") adId: String,
        @Query(value = "j") j: String = "jf"
    ): Single<NielsenData>
}
