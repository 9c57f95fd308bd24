/*
 * Transformer factories for RxJava 1 streams, meant to be applied with compose, each wrapping the
 * upstream in one operator pipeline.
 */
package com.global.guacamole.utils.rx

import java.util.concurrent.TimeUnit
import java8.util.Optional
import rx.Observable
import rx.Scheduler

/**
 * Drops every item and forwards only completion or error, so R can be any type.
 */
fun <T, R> ignoreValues(): Observable.Transformer<T, R> {
    return Observable.Transformer<T, R> {
        observable -> observable.toCompletable().toObservable<R>()
    }
}

/**
 * Each new item cancels the previous item's pending timer. Example: A with a 500 ms delay, then B
 * 200 ms later, means only B is emitted.
 */
fun <T> switchDelay(delayFunc: (T) -> Long,
                    timeUnit: TimeUnit,
                    scheduler: Scheduler): Observable.Transformer<T, T> {
    return Observable.Transformer<T, T> {
        observable ->
        observable.switchMap { input ->
            Observable.timer(delayFunc(input), timeUnit, scheduler).map { input }
        }
    }
}

/**
 * A matching item switches to fallback until the next upstream item replaces it.
 */
fun <T> switchMapIf(predicate: (T) -> Boolean,
                    fallback: Observable<T>): Observable.Transformer<T, T> {
    return Observable.Transformer<T, T> {
        observable ->
        observable.switchMap { if (predicate(it)) fallback else Observable.just(it) }
    }
}

fun <T> presentValues(): Observable.Transformer<Optional<T>, T> {
    return Observable.Transformer<Optional<T>, T> {
        observable ->
        observable.filter { it.isPresent() }.map { it.get() }
    }
}
