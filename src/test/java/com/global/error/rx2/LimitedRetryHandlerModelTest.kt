/*
 * Checks that LimitedRetryHandlerModel caps retries: a source that always fails is retried through
 * the model until the cap, then the stream completes and the cap is reported once.
 */
package com.global.error.rx2

import com.global.corecontracts.error.rx2.IRetryHandler
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test

class LimitedRetryHandlerModelTest {

    // The seventh error is not retried: the limit is reported instead and the stream completes.
    @Test
    fun `a failing source is retried up to the limit, then the limit is reported and the stream ends`() {
        val model = LimitedRetryHandlerModel(object : IRetryHandler {
            // The identity function turns every error straight into a retry signal, with no wait
            // and no connectivity check.
            override fun handleWithConnectivityAndBackoff() = Function<Observable<out Throwable>, Observable<*>> { it }
            override fun handleConnectivity() = throw UnsupportedOperationException()
        })
        // The report is subscribed before the source runs, because the report is made while the
        // source is failing.
        val limitReached = model.errorsLimitReachedObservable.test()
        var subscriptions = 0

        // retryWhen subscribes again for every retry, so the count is the first attempt plus the
        // retries. Everything runs on the calling thread, so the checks below see the final count.
        val result = Observable.defer { subscriptions++; Observable.error<Int>(IOException()) }
            .retryWhen(model.handleWithConnectivityAndBackoff())
            .test()

        assertEquals(LimitedRetryHandlerModel.MAX_RETRIES, subscriptions)
        limitReached.assertValueCount(1)
        result.assertNoValues().assertNoErrors().assertComplete()
    }
}
