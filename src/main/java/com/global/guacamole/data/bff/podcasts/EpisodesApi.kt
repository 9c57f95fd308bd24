/*
 * Retrofit service that fetches one Episode as an RxJava Single, either by id under episodes/ or
 * from a full href.
 */
package com.global.guacamole.data.bff.podcasts

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface EpisodesApi {

    @GET("episodes/{id}")
    fun episodeById(@Path("id") id: String): Single<Episode>

    @GET
    fun episode(@Url href: String): Single<Episode>

}
