/*
 * Lets an Observable chain survive errors by first emitting a value built from the error. It then
 * fails, so the retry handler can resubscribe with connectivity and backoff.
 */
package com.global.error.rx2

import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.corecontracts.error.rx2.MviErrorHandler
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function
import java.util.concurrent.Callable

class MviErrorHandlerImp(val retryHandler: IRetryHandler) : MviErrorHandler {
    override fun <T, TC : T> retryAndEmitValue(errorResolver: (Throwable) -> TC): ObservableTransformer<T, T> =
        ObservableTransformer { observable ->
            observable.flatMap(
                Function { Observable.just(it) },
                Function {
                    // The resolved value is emitted before the error, so downstream receives it
                    // even though the error then ends this attempt and drives retryWhen.
                    Observable.create<T> { emitter ->
                        emitter.onNext(errorResolver(it))
                        emitter.onError(it)
                    }.distinctUntilChanged()
                },
                // On complete supplier
                Callable { Observable.empty<T>() })
                .retryWhen(retryHandler.handleWithConnectivityAndBackoff())
        }
}
