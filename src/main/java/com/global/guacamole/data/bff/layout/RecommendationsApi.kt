/*
 * Posts placeholder slugs to the recommendations endpoint, sending the given token string
 * unchanged as the Authorization header.
 */
package com.global.guacamole.data.bff.layout

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface RecommendationsApi {
  @POST("recommendations")
  fun recommendations(
    @Body request: RecommendationsRequestDTO,
    @Header("Authorization") gigyaToken: String
  ): Single<RecommendationsResponseDTO>
}
