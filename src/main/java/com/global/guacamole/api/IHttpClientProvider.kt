/*
 * Supplies the OkHttp clients that network code builds its requests on, one per kind of request.
 */
package com.global.guacamole.api

import okhttp3.OkHttpClient

interface IHttpClientProvider {
    val simpleClient: OkHttpClient
    val noCacheClient: OkHttpClient
    val cachedClient: OkHttpClient
    val bffCachedClient: OkHttpClient
    val webSocketClient: OkHttpClient
}
