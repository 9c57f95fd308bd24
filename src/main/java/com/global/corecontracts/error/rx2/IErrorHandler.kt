/*
 * Builds Observable and Single transformers that keep the element type, given network and data
 * error handlers that each default to null, so either may be omitted.
 */
package com.global.corecontracts.error.rx2

import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.functions.Consumer

interface IErrorHandler {

    fun <T> handleErrorsObservable(
        onNetworkError: Consumer<Throwable>? = null,
        onDataError: Consumer<Throwable>? = null
    ): ObservableTransformer<T, T>

    fun <T> handleErrorsSingle(
        onNetworkError: Consumer<Throwable>? = null,
        onDataError: Consumer<Throwable>? = null
    ): SingleTransformer<T, T>
}
