/*
 * OkHttp interceptor that rebuilds every request with a User-Agent header read from the provider
 * per call, replacing any existing value.
 */
package com.global.guacamole.utils.okhttp

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val provider: UserAgentProvider) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", provider.userAgent).build())
}
