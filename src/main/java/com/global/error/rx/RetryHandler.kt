/*
 * Supplies the retryWhen policy by turning the stream of failures into a stream of signals, each
 * of which triggers a resubscription. A connectivity failure is logged and answered by each true
 * value from the connectivity observable. Every other failure is numbered, logged through
 * ErrorMessageConstructor, and answered by a timer on CustomSchedulers.delay1().
 */
package com.global.error.rx

import com.global.corecontracts.error.rx.IRetryHandler
import com.global.error.ErrorMessageConstructor
import com.global.guacamole.network.IConnectivityObservable
import com.global.guacamole.types.Logger
import com.global.guacamole.types.NetworkException
import com.global.guacamole.utils.rx.CustomSchedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import rx.Observable

@Singleton
open class RetryHandler @Inject constructor(
    private val mConnectivityObservable: IConnectivityObservable
) : IRetryHandler {

  /**
   * Pairs a non-connectivity failure with its 1-based position among such failures, which sets the
   * backoff delay.
   */
  data class ErrorAndCount(val error: Throwable, internal var attemptCount: Int)

  private val messageConstructor = ErrorMessageConstructor()

  companion object {
    internal val LOG = Logger.FACTORY.create(RetryHandler::class.java)

    private const val INITIAL_RETRY_MS = 600
    /**
     * The delay is min(15000, 600 × attempt), so attempt 1 waits 600 ms, attempt 10 waits 6000 ms,
     * and attempt 25 onward waits 15000 ms.
     */
    private const val MAXIMUM_RETRY_MS = 15 * 1000
  }

  override fun call(errors: Observable<out Throwable>): Observable<*> {

    // Only non-connectivity failures are zipped with the range counter, so connectivity waits
    // never lengthen the backoff.
    val isConnectivity: (Throwable) -> Boolean = {
      t -> t is NetworkException && t.kind == NetworkException.Kind.CONNECTIVITY
    }

    // Connectivity errors wait until the network is back; other errors retry with a capped linear backoff.
    return Observable.merge(
        errors.filter { isConnectivity(it) }
            .doOnNext { t -> LOG.w("Not connected.", t) }
            .flatMap { mConnectivityObservable.networkAvailabilityObservable.filter { it } },
        errors.filter { !isConnectivity(it) }.zipWith(Observable.range(1, Integer.MAX_VALUE),
            { e, count -> ErrorAndCount(e, count) })
            .doOnNext { ec -> LOG.w(messageConstructor.constructErrorMessage(ec), ec.error) }
            .map { e -> Math.min(MAXIMUM_RETRY_MS, INITIAL_RETRY_MS * e.attemptCount) }
            .doOnNext { count -> LOG.w("Retrying in " + count) }
            .flatMap { count -> Observable.timer(
                (count).toLong(), TimeUnit.MILLISECONDS, CustomSchedulers.delay1()) }
    )
  }

}
