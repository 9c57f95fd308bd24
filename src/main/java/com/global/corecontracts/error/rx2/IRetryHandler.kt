/*
 * Supplies retryWhen-shaped functions, one for Observable and one for Flowable, named for
 * connectivity and backoff handling.
 */
package com.global.corecontracts.error.rx2

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

interface IRetryHandler {
    fun handleWithConnectivityAndBackoff() : Function<Observable<out Throwable>, Observable<*>>
    fun handleConnectivity(): Function<Flowable<Throwable>, Publisher<Any>>
}
