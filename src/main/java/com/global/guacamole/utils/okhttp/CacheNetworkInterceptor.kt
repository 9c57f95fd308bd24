/*
 * Rewrites Cache-Control on every exchange according to connectivity, which is checked per
 * request. Offline requests are sent to the cache only, and every response is stamped with caching
 * rules that OkHttp's cache then follows.
 */
package com.global.guacamole.utils.okhttp

import com.global.guacamole.utils.INetworkAvailabilityProvider
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Makes responses cacheable: fresh for a minute while online, and kept for a week to be served
 * stale while offline.
 */
class CacheNetworkInterceptor(private val networkAvailabilityProvider: INetworkAvailabilityProvider) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val online = networkAvailabilityProvider.isNetworkAvailable()
        val cacheControl = if (online) {
            "public, max-age=$MAX_AGE_SECONDS"
        } else {
            "public, only-if-cached, max-stale=$MAX_STALE_SECONDS"
        }
        val request = if (online) {
            chain.request()
        } else {
            // Online requests go out unchanged. Offline ones carry only-if-cached, so OkHttp
            // answers from its cache, stale up to the limit, or with a 504 without touching the
            // network.
            chain.request().newBuilder().header("Cache-Control", cacheControl).build()
        }
        return chain.proceed(request).newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", cacheControl)
            .build()
    }

    companion object {
        private const val MAX_AGE_SECONDS = 60
        /**
         * 7 × 24 × 60 × 60 = 604,800 seconds.
         */
        private const val MAX_STALE_SECONDS = 7 * 24 * 60 * 60
    }
}
