/*
 * Declares the stations endpoint. With the default null ids, Retrofit leaves the ids query
 * parameter out.
 */
package com.global.configuration.remote

import com.global.guacamole.data.services.StationsDTO
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface StationsApi {

    @GET("/stations")
    fun stations(@Query("ids") ids: List<Int>? = null): Single<StationsDTO>

}
