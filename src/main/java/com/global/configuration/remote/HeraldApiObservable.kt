/*
 * Exposes the Herald API as an observable that follows the configured Herald URL. Impl is itself
 * the Observable: subscribing to it forwards to a lazily built chain that maps each emitted URL to
 * a new Retrofit-backed HeraldApi. That HeraldApi uses a cached client that adds the Gusto header
 * to each request. While anyone is subscribed, the latest instance is replayed to new subscribers.
 */
package com.global.configuration.remote

import com.global.configuration.GUSTO_HEADER
import com.global.corecontracts.configuration.EndpointConfigInteractor
import com.global.guacamole.api.ApiFactory
import com.global.guacamole.api.IHttpClientProvider
import io.reactivex.Observable
import io.reactivex.Observer
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

interface HeraldApiObservable {

    operator fun invoke(): Observable<HeraldApi>

    class Impl(
        httpClientProvider: IHttpClientProvider,
        urlConfigModel: EndpointConfigInteractor
    ) : Observable<HeraldApi>(), HeraldApiObservable {

        // Cached client that adds the Gusto header to every request
        private val httpClient: OkHttpClient = httpClientProvider.cachedClient
            .newBuilder()
            .addInterceptor {
                // GUSTO_HEADER destructures into a name and a value, and the header is added to a
                // rebuilt copy of the request, because OkHttp requests are immutable.
                val (headerName, headerValue) = GUSTO_HEADER
                it.proceed(
                    it.request()
                        .newBuilder()
                        .addHeader(headerName, headerValue)
                        .build()
                )
            }
            .build()

        // Rebuilds the API whenever the Herald URL changes and shares the latest instance
        private val retrofitObservable: Observable<HeraldApi> by lazy {
            urlConfigModel.heraldUrlObservable
                .map { url ->
                    Retrofit.Builder()
                        .baseUrl(url)
                        .client(httpClient)
                        .addConverterFactory(
                            GsonConverterFactory.create(
                                ApiFactory.createBaseGsonBuilder().create()
                            )
                        )
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                }
                .map { it.create(HeraldApi::class.java) }
                .replay(1)
                .refCount()
        }

        override fun subscribeActual(observer: Observer<in HeraldApi>) {
            retrofitObservable.subscribe(observer)
        }

        override fun invoke(): Observable<HeraldApi> = this

    }

}
