/*
 * Fetches brand-hub data as a Single. Retrofit sends the id list as repeated ids query parameters,
 * for example ids=1&ids=2.
 */
package com.global.guacamole.data.bff.brandhub

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface BrandHubApi {

    @GET("brand-hub")
    fun stations(@Query("ids") ids: List<Int>): Single<BrandHubDTO>
}
