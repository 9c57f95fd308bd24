/*
 * Takes a resolver from an error to a value of the stream's type.
 */
package com.global.corecontracts.error.rx2

import io.reactivex.ObservableTransformer

interface MviErrorHandler {

    fun <T, TC : T> retryAndEmitValue(errorResolver: (Throwable) -> TC): ObservableTransformer<T, T>
}
