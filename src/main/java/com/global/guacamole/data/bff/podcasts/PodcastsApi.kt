package com.global.guacamole.data.bff.podcasts

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface PodcastsApi {

    /**
     * Relative path, resolved against the base URL. Retrofit encodes the query.
     */
    @GET("podcasts")
    fun searchPodcasts(@Query("query") query: String): Single<List<PodcastItem>>

    /**
     * Takes the href of a podcast link as it is, like EpisodesApi.episode.
     */
    @GET
    fun podcast(@Url href: String): Single<Podcast>

    /**
     * showId is encoded as one path segment, so a slash in it is escaped.
     */
    @GET("podcasts/{id}")
    fun podcastShow(@Path("id") showId: String): Single<Podcast>
}
