/*
 * Retrofit contract that fetches the global config and emits the parsed holder through an RxJava
 * Observable.
 */
package com.global.guacamole.data.bff.config

import com.global.guacamole.data.menu.GlobalConfigHolderDTO
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers

interface GlobalConfigApi {

    /**
     * The leading slash resolves the path from the host root, and the no-cache header asks for a
     * fresh response.
     */
    @GET("/configs/global")
    @Headers("Cache-Control: no-cache")
    fun globalConfig(): Observable<GlobalConfigHolderDTO>

}
