/*
 * Declares the Herald services endpoints as Retrofit calls that return RxJava types.
 */
package com.global.configuration.remote

import com.global.guacamole.data.services.LocalizationDetailsDTO
import com.global.guacamole.data.services.ServicesDTO
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface HeraldApi {

    @GET("/api/guacamole/services/")
    fun services(@Query("parent") parentId: Int): Observable<ServicesDTO>

    /**
     * Fixes depth=0 in the URL, so the root listing takes no arguments and emits a single
     * response.
     */
    @GET("/api/guacamole/services/?depth=0")
    fun services(): Single<ServicesDTO>

    @GET("/api/guacamole/services/{id}/")
    fun localization(@Path("id") id: Int): Observable<LocalizationDetailsDTO>
}
