/*
 * Supplies RxJava 2 retry functions for retryWhen-style operators, where each emission of the
 * returned stream triggers a resubscription. Connectivity-kind NetworkExceptions wait on the
 * connectivity observable, and any other error waits a linearly growing delay. An AtomicInteger
 * counts the delayed attempts and is never reset.
 */
package com.global.error.rx2

import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.error.ErrorMessageConstructor
import com.global.guacamole.network.rx2.IConnectivityObservable
import com.global.guacamole.types.Logger
import com.global.guacamole.types.NetworkException
import com.global.guacamole.utils.rx2.CustomSchedulers
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Singleton
import org.reactivestreams.Publisher

@Singleton
class RetryHandler @Inject constructor(private val connectivityObservable: IConnectivityObservable) : IRetryHandler {
    private val messageConstructor = ErrorMessageConstructor()

    override fun handleWithConnectivityAndBackoff(): io.reactivex.functions.Function<Observable<out Throwable>, Observable<*>> {
        // Created once per call and captured by the returned function, so every stream it is
        // applied to shares and accumulates this count. Only non-connectivity errors advance it.
        val count = AtomicInteger()

        return io.reactivex.functions.Function {
            fun isConnectivity(error: Throwable): Boolean {
                return error is NetworkException &&
                        error.kind == NetworkException.Kind.CONNECTIVITY
            }

            // Connectivity errors wait for the network; other errors retry after a growing delay.
            Observable.merge<Any>(
                    it.filter { error -> isConnectivity(error) }
                            .doOnNext { error -> LOG.w("Not connected.", error) }
                            .flatMap {
                                // Only true availability values pass, so resubscription waits
                                // until the network is reported available.
                                connectivityObservable.networkAvailabilityObservable().filter { it }
                            },
                    it.filter { error -> !isConnectivity(error) }
                            .doOnNext { error -> LOG.w(messageConstructor.constructErrorMessage(error, count.get()), error) }
                            .map { Math.min(MAXIMUM_RETRY_MS, INITIAL_RETRY_MS * count.incrementAndGet()) }
                            .doOnNext { LOG.w("Retrying in " + it) }
                            .flatMap { delayInMilliseconds ->
                                Observable.timer(delayInMilliseconds.toLong(),
                                        TimeUnit.MILLISECONDS, CustomSchedulers.delay())
                            })
        }
    }

    override fun handleConnectivity(): io.reactivex.functions.Function<Flowable<Throwable>, Publisher<Any>> {
        return io.reactivex.functions.Function {
            // Created inside the function body, so each stream the function is applied to counts
            // its own attempts.
            val count = AtomicInteger()

            return@Function it.flatMap {
                if (it is NetworkException &&
                        it.kind == NetworkException.Kind.CONNECTIVITY)
                    // Every emission of this stream triggers a retry, because no filter for true
                    // values is applied here. LATEST keeps only the newest emission when
                    // downstream lags.
                    connectivityObservable.internetConnectivityObservable()
                            .toFlowable(BackpressureStrategy.LATEST)
                else
                    Flowable.timer(Math.min(MAXIMUM_RETRY_MS, INITIAL_RETRY_MS * count.incrementAndGet()).toLong(), TimeUnit.MILLISECONDS)
            }
        }
    }

    companion object {
        /**
         * The delay is this value times the attempt count. For example, attempt 3 gives 1800 ms,
         * and attempt 25 reaches the 15000 ms cap.
         */
        private const val INITIAL_RETRY_MS = 600
        private const val MAXIMUM_RETRY_MS = 15000

        private val LOG = Logger.FACTORY.create(RetryHandler::class.java)
    }
}
