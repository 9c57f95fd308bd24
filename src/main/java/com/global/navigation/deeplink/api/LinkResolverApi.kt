/*
 * Retrofit definition of the GET request that resolves a link, which is sent as the "url" query
 * parameter.
 */
package com.global.navigation.deeplink.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface LinkResolverApi {

    @GET("resolve-universal-link")
    fun resolve(@Query("url") path: String): Single<LinkResponse>

}
