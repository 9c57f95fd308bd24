/*
 * Builds Retrofit service implementations for the BFF, decoding bodies with Gson and returning
 * RxJava 2 types over the cached BFF HTTP client.
 */
package com.global.configuration.remote

import com.global.configuration.endpoints.LocalUrlConfigSource
import com.global.guacamole.api.IHttpClientProvider
import com.global.guacamole.data.bff.config.BffApiFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal class BffApiFactoryImpl(
    httpClientProvider: IHttpClientProvider,
    localUrlConfigSource: LocalUrlConfigSource
) : BffApiFactory {

    /**
     * Built on the first create call, so the BFF URL is read then rather than at construction, and
     * every later service shares this instance.
     */
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(localUrlConfigSource.bffUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClientProvider.bffCachedClient)
            .build()
    }

    override fun <T> create(service: Class<T>): T = retrofit.create(service)

}
