/*
 * Wraps another retry handler so that its connectivity-and-backoff policy gives up after a fixed
 * number of errors and reports through a shared subject when that limit is hit. The plain
 * connectivity policy is passed through unchanged, with no limit.
 */
package com.global.error.rx2

import com.global.corecontracts.error.rx2.IErrorLimitReachedModel
import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.guacamole.Constants
import com.global.guacamole.types.Logger
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import org.reactivestreams.Publisher

class LimitedRetryHandlerModel(private val mRetryHandler: IRetryHandler) : IRetryHandler,
    IErrorLimitReachedModel {

    /**
     * A PublishSubject keeps no history, so only subscribers present when the limit is hit see the
     * signal.
     */
    val mErrorLimitReachedSubject = PublishSubject.create<Any>()

    override val errorsLimitReachedObservable: Observable<Any> get() {
        return mErrorLimitReachedSubject;
    }

    override fun handleWithConnectivityAndBackoff(): Function<Observable<out Throwable>, Observable<*>> {
        return Function { retryObservable: Observable<out Throwable> ->
            val retryCount = Observable.range(1, MAX_RETRIES)
            // Zipping each error with 1..MAX_RETRIES means limitedErrors emits at most seven
            // errors and then completes. On the seventh error (count 7), the limit signal fires
            // before the error is passed on.
            val limitedErrors = retryObservable.zipWith(retryCount,
                BiFunction<Throwable, Int, Throwable> { error, retryCount ->
                    if (retryCount >= MAX_RETRIES) {
                        //publish that the error limit has been reached
                        mErrorLimitReachedSubject.onNext(Constants.NEXT)
                    }
                    // Emitting the error hands it to the wrapped handler, which waits for
                    // connectivity and backoff before triggering a resubscription.
                    error
                })
            mRetryHandler.handleWithConnectivityAndBackoff().apply(limitedErrors)
        }

    }

    override fun handleConnectivity(): Function<Flowable<Throwable>, Publisher<Any>> {
        return mRetryHandler.handleConnectivity()
    }

    companion object {
        private val LOG = Logger.FACTORY!!.create(LimitedRetryHandlerModel::class.java)

        const val MAX_RETRIES = 7
    }
}
