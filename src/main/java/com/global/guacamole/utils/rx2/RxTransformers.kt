/*
 * Supplies ObservableTransformer steps for compose that delay, conditionally replace and unwrap
 * emitted values.
 */
package com.global.guacamole.utils.rx2

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import java8.util.Optional

/**
 * Each new item cancels the previous item's pending timer, so an item is emitted only if no later
 * item arrives within its own delay.
 */
fun <T> switchDelay(
        delayFunc: (T) -> Long,
        timeUnit: TimeUnit,
        scheduler: Scheduler
): ObservableTransformer<T, T> = ObservableTransformer { observable ->
            observable.switchMap { t ->
        Observable.timer(delayFunc(t), timeUnit, scheduler).map { t }
    }
}

fun <T> switchMapIf(
        predicate: (T) -> Boolean,
        fallback: Observable<T>
): ObservableTransformer<T, T> = ObservableTransformer {
    // switchMap also cancels a running fallback as soon as the next upstream item arrives.
    it.switchMap { t ->
        if (predicate(t)) {
            fallback
        } else {
            Observable.just(t)
        }
    }
}

fun <T> presentValues(): ObservableTransformer<Optional<T>, T> = ObservableTransformer { upstream ->
    upstream.filter { it.isPresent }.map { it.get() }
}
