/*
 * Retrofit call fetching one PageDTO from an encoded path passed as-is.
 */
package com.global.guacamole.data.bff.layout

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface PagesApi {
  @GET("{path}")
  fun page(@Path(value = "path", encoded = true) path: String): Single<PageDTO>
}
