/*
 * Retrofit call fetching one BlockDTO; the encoded path keeps its slashes unescaped.
 */
package com.global.guacamole.data.bff.layout

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface ListsApi {
  @GET("{path}")
  fun items(@Path(value = "path", encoded = true) path: String): Single<BlockDTO>
}
