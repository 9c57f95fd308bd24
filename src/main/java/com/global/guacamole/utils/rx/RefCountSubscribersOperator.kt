/*
 * RxJava 1 lift operator that tracks live subscribers in one atomic counter. call increments the
 * counter for each new subscriber and attaches an unsubscribe hook that decrements it. The
 * callbacks fire on the transitions 0→1 and back to 0.
 */
package com.global.guacamole.utils.rx

import com.global.guacamole.Constants
import com.global.guacamole.types.Logger
import java.util.concurrent.atomic.AtomicInteger
import java8.util.function.Consumer
import rx.Observable
import rx.Subscriber
import rx.observers.Subscribers
import rx.subscriptions.Subscriptions

// Runs doOnSubscribe for the first subscriber and doOnUnsubscribe once the last one leaves.
class RefCountSubscribersOperator<T> @JvmOverloads constructor(
    doOnSubscribe: Consumer<Subscriber<in T>>,
    doOnUnsubscribe: Runnable,
    logger: Logger = LOG
) : Observable.Operator<T, T> {
    private val mCount = AtomicInteger(0)
    private val mDoOnSubscribe = doOnSubscribe
    private val mDoOnUnsubscribe = doOnUnsubscribe
    private val mLogger = logger

    @JvmOverloads
    constructor(
        doOnSubscribe: Consumer<Subscriber<in T>>,
        logger: Logger = LOG
    ) : this(doOnSubscribe, Constants.EMPTY_RUNNABLE, logger)

    override fun call(subscriber: Subscriber<in T>): Subscriber<in T> {
        // getAndIncrement returns the old value, so only the subscriber that moves the count from
        // 0 to 1 runs the callback. After the count drops back to 0, the next subscriber runs it
        // again.
        if (mCount.getAndIncrement() == 0) {
            mDoOnSubscribe.accept(subscriber)
        }

        mLogger.v("Subscribed - subscribers: " + mCount.get())

        subscriber.add(Subscriptions.create {
            if (mCount.decrementAndGet() == 0) {
                mDoOnUnsubscribe.run()
            }
            mLogger.v("Unsubscribed - subscribers: " + mCount.get())
        })

        return Subscribers.wrap(subscriber)
    }

    companion object {
        private val LOG = Logger.FACTORY.create(RefCountSubscribersOperator::class.java)
    }
}
