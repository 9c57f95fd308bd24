/*
 * Wraps RxJava 2 Observable and Single chains so that every upstream error is turned into a
 * NetworkException, delivered on the Android main thread, passed to the caller's data or
 * connectivity callback according to its kind, and then handed to the injected retry handler,
 * which decides on resubscription.
 */
package com.global.error.rx2

import com.global.corecontracts.error.rx2.IErrorHandler
import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.guacamole.injection.scopes.ForegroundScope
import com.global.guacamole.types.NetworkException
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.Callable
import javax.inject.Inject

@ForegroundScope
class ErrorHandler @Inject constructor(private val retryHandler: IRetryHandler) : IErrorHandler {
    /**
     * Values pass through unchanged, and completion maps to an empty Observable, so completion
     * still ends the stream. Because doOnError sits before retryWhen, the callback runs for every
     * failed attempt, including ones that are later retried.
     */
    override fun <T : Any?> handleErrorsObservable(
            onNetworkError: Consumer<Throwable>?,
            onDataError: Consumer<Throwable>?
    ): ObservableTransformer<T, T> =
            ObservableTransformer { observable ->
                observable.flatMap(
                        Function { Observable.just(it) },
                        Function { Observable.error(NetworkException(it)) },
                        Callable { Observable.empty<T>() })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(handleError(onNetworkError, onDataError))
                        .retryWhen(retryHandler.handleWithConnectivityAndBackoff())
            }

    override fun <T : Any?> handleErrorsSingle(
            onNetworkError: Consumer<Throwable>?,
            onDataError: Consumer<Throwable>?
    ): SingleTransformer<T, T> =
            SingleTransformer {
                // Unlike the Observable variant, retries here wait only on connectivity, with no
                // backoff.
                it.onErrorResumeNext(Function { Single.error(NetworkException(it)) })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(handleError(onNetworkError, onDataError))
                        .retryWhen(retryHandler.handleConnectivity())
            }


    /**
     * Errors that are not a NetworkException, or whose kind is neither DATA nor CONNECTIVITY, are
     * ignored. A null callback silently skips its kind.
     */
    private fun handleError(onNetworkError: Consumer<Throwable>?, onDataError: Consumer<Throwable>?) =
            Consumer<Throwable> { throwable ->
                when (throwable) {
                    is NetworkException -> when (throwable.kind) {
                        NetworkException.Kind.DATA -> onDataError?.accept(throwable)
                        NetworkException.Kind.CONNECTIVITY -> onNetworkError?.accept(throwable)
                        else -> {
                        }
                    }
                }
            }
}
