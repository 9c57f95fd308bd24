package com.global.guacamole.utils.okhttp

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the given headers on every request, replacing any of the same name.
 */
class HttpClientInterceptor(private val headers: Map<String, String>) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().apply {
            // header() replaces any existing values of that name, whereas addHeader() would
            // append.
            headers.forEach { (name, value) -> header(name, value) }
        }.build())
}
