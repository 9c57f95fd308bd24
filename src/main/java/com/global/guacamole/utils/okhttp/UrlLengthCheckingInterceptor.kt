/*
 * OkHttp interceptor that hands each request's full URL to the validator before forwarding it, so
 * an exception from validate stops the request before proceed.
 */
package com.global.guacamole.utils.okhttp

import com.global.guacamole.UrlLengthValidator
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class UrlLengthCheckingInterceptor(private val urlLengthValidator: UrlLengthValidator) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        urlLengthValidator.validate(request.url().toString())
        return chain.proceed(request)
    }
}
