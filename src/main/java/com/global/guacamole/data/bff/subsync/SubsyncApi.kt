/*
 * Retrofit endpoints for subscription sync, each posting a JSON body with the token as the
 * Authorization header and emitting one UpdatesResponse or an error through a Single.
 */
package com.global.guacamole.data.bff.subsync

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface SubsyncApi {

    @POST("subscribe")
    fun subscribe(
        @Header("Authorization") gigyaToken: String,
        @Body body: SubscriptionItem
    ): Single<UpdatesResponse>

    /**
     * Overload posting many topic ids to the same path.
     */
    @POST("subscribe")
    fun subscribe(
        @Header("Authorization") gigyaToken: String,
        @Body body: SubscriptionItems
    ): Single<UpdatesResponse>

    @POST("unsubscribe")
    fun unsubscribe(
            @Header("Authorization") gigyaToken: String,
            @Body body: SubscriptionItem
    ): Single<UpdatesResponse>

    /**
     * The request body uses the same type the server returns.
     */
    @POST("updates")
    fun updates(
        @Header("Authorization") gigyaToken: String,
        @Body body: UpdatesResponse
    ): Single<UpdatesResponse>
}
