/*
 * Holds the OkHttp clients the services share; each is built once at construction except the
 * WebSocket client. The cached and BFF clients are derived with newBuilder, so each inherits the
 * interceptors of the client it starts from and adds more. Declaration order matters:
 * noCacheClient must exist before cachedClient, and cachedClient before bffCachedClient.
 */
package com.global.guacamole.api

import com.global.guacamole.UrlLengthValidator
import com.global.guacamole.data.bff.BFF_HEADERS
import com.global.guacamole.data.bff.HERMES_HEADERS
import com.global.guacamole.utils.INetworkAvailabilityProvider
import com.global.guacamole.utils.okhttp.CacheNetworkInterceptor
import com.global.guacamole.utils.okhttp.HttpClientInterceptor
import com.global.guacamole.utils.okhttp.LoggingInterceptor
import com.global.guacamole.utils.okhttp.UrlLengthCheckingInterceptor
import com.global.guacamole.utils.okhttp.UserAgentInterceptor
import com.global.guacamole.utils.okhttp.UserAgentProvider
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * A simple container for the different OkHttp instances that we use
 *
 */
class HttpClientProvider(
        networkAvailabilityProvider: INetworkAvailabilityProvider,
        userAgentProvider: UserAgentProvider,
        cache: Cache,
        private val urlLengthValidator: UrlLengthValidator,
        private val brandId: Int = -1
) : IHttpClientProvider {

    companion object {
        /**
         * 8 * 1024 * 1024 = 8,388,608 bytes.
         */
        const val MAX_CACHE_SIZE_BYTES = 8 * 1024 * 1024L
        private const val SOCKET_PING_INTERVAL_SECONDS: Long = 60
        private const val SOCKET_TIMEOUT_SECONDS: Long = 10
    }

    /**
     * Application interceptors run in the order added, so the URL length check comes before
     * logging.
     */
    override val simpleClient: OkHttpClient =
            OkHttpClient.Builder()
                    .addInterceptor(UrlLengthCheckingInterceptor(urlLengthValidator))
                    .addInterceptor(LoggingInterceptor())
                    .build()

    override val noCacheClient: OkHttpClient =
            OkHttpClient.Builder()
                    .addInterceptor(UserAgentInterceptor(userAgentProvider))
                    .addInterceptor(UrlLengthCheckingInterceptor(urlLengthValidator))
                    .addInterceptor(LoggingInterceptor())
                    .build()

    /**
     * The network interceptor sits between the cache and the network, so it sees only requests
     * that go out and can rewrite responses before they are stored.
     */
    override val cachedClient: OkHttpClient =
            noCacheClient
                    .newBuilder()
                    .addNetworkInterceptor(CacheNetworkInterceptor(networkAvailabilityProvider))
                    // Also ahead of the cache, where an offline request's only-if-cached is read.
                    .addInterceptor(CacheNetworkInterceptor(networkAvailabilityProvider))
                    .addInterceptor(UserAgentInterceptor(userAgentProvider))
                    .addInterceptor(UrlLengthCheckingInterceptor(urlLengthValidator))
                    .cache(cache)
                    .build()

    /**
     * Keeps the cache and every interceptor of cachedClient, then appends the brand header map.
     */
    override val bffCachedClient: OkHttpClient =
            cachedClient
                    .newBuilder()
                    .addInterceptor(HttpClientInterceptor(BFF_HEADERS.topUpWithBrandId()))
                    .addInterceptor(UrlLengthCheckingInterceptor(urlLengthValidator))
                    .build()

    /**
     * A custom getter, so every read builds a new client with its own connection pool; it sends
     * the HERMES headers, uses 10-second connect, read and write timeouts and pings every 60
     * seconds.
     */
    override val webSocketClient: OkHttpClient
        get() =
            OkHttpClient.Builder()
                    .addInterceptor(HttpClientInterceptor(HERMES_HEADERS))
                    .addInterceptor(UrlLengthCheckingInterceptor(urlLengthValidator))
                    .connectTimeout(SOCKET_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(SOCKET_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(SOCKET_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .pingInterval(SOCKET_PING_INTERVAL_SECONDS, TimeUnit.SECONDS)
                    .build()

    /**
     * Copies the map and writes Brand-Id, replacing any existing entry; with the default brandId
     * the value is "-1".
     */
    private fun Map<String, String>.topUpWithBrandId(): Map<String, String> =
            toMutableMap().also { it.put("Brand-Id", brandId.toString()) }
}
