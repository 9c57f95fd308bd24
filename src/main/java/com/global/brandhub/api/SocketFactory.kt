/*
 * Builds Scarlet websocket proxies for the brand hub's now-playing feed. The socket URL is fetched
 * once from the brand hub stations call for station list [1], retried through the retry handler,
 * and then replayed. Each URL is turned into a socket whose connection follows the caller's
 * lifecycle, with exponential jittered backoff between reconnects.
 */
package com.global.brandhub.api

import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.guacamole.api.IHttpClientProvider
import com.global.guacamole.types.Logger
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter
import com.tinder.scarlet.retry.ExponentialWithJitterBackoffStrategy
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import io.reactivex.Observable

class SocketFactory(
    private val httpClientProvider: IHttpClientProvider,
    private val apiFactory: ApiFactory,
    private val retryHandler: IRetryHandler
) {

    /**
     * autoConnect(0) starts the stations request when this lazy value is first read, even with no
     * subscriber. replay(1) then gives every later subscriber the last URL without another call,
     * and the log runs once per subscriber.
     */
    private val brandHubUrlObservable: Observable<String> by lazy {
        apiFactory.brandHubApi.stations(listOf(1))
            .map { it.nowPlayingUrl }
            .toObservable()
            .retryWhen(retryHandler.handleWithConnectivityAndBackoff())
            .replay(1)
            .autoConnect(0)
            .doOnNext { LOG.d("Got now_playing_url: $it") }
    }

    private fun createBrandHubSocket(url: String, socketLifecycle: Lifecycle): BrandHubSocket {
        LOG.d("Creating new socket")
        return Scarlet.Builder()
            .webSocketFactory(httpClientProvider.webSocketClient.newWebSocketFactory(url))
            .addMessageAdapterFactory(GsonMessageAdapter.Factory())
            .addStreamAdapterFactory(RxJava2StreamAdapterFactory())
            .backoffStrategy(ExponentialWithJitterBackoffStrategy(BACKOFF_DURATION_MILLIS, BACKOFF_MAX_DURATION_MILLIS))
            .lifecycle(socketLifecycle)
            .build()
            .create(BrandHubSocket::class.java)
    }

    /**
     * Each call builds its own chain, so two calls create two sockets. Within one returned
     * observable, cache() keeps the created socket, so later subscribers get the same one instead
     * of building another.
     */
    fun getBrandHubSocket(socketLifecycle: Lifecycle): Observable<BrandHubSocket> =
        brandHubUrlObservable
            .map { createBrandHubSocket(it, socketLifecycle) }
            .share()
            .cache()

    companion object {
        val LOG = Logger.create(SocketFactory::class)
        // scarlet
        private const val BACKOFF_DURATION_MILLIS = 5000L
        private const val BACKOFF_MAX_DURATION_MILLIS = 60000L
    }
}
