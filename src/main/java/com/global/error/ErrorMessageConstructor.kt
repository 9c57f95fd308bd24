/*
 * Builds one line of log text from an error and its retry attempt count, adding the request URL
 * and status code for HTTP errors.
 */
package com.global.error

import com.global.error.rx.RetryHandler
import retrofit2.HttpException

class ErrorMessageConstructor {
    fun constructErrorMessage(errorAndCount: RetryHandler.ErrorAndCount): String =
        constructErrorMessage(errorAndCount.error, errorAndCount.attemptCount)

    fun constructErrorMessage(throwable: Throwable, attemptCount: Int): String {
        val errorClass = throwable.javaClass
        // If the response is missing, the URL prints as null; a 404 on attempt 2 gives
        // "code='404'. <class> retry 2".
        return when (throwable) {
            is HttpException, is retrofit2.adapter.rxjava2.HttpException ->
                "HTTP Error url='${(throwable as HttpException).response()?.raw()?.request()?.url()}' code='${throwable.code()}'. $errorClass retry $attemptCount"
            else -> "Error ${errorClass} retry $attemptCount"
        }
    }
}
