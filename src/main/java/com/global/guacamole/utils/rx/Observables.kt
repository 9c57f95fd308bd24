/*
 * Helpers for RxJava 1 observables, plus a zip for RxJava 2. zip and combineLatest turn the
 * untyped argument arrays into typed lists. delayAfter and debounceAfter both go through
 * transformAfter, which merges an untouched prefix with a transformed remainder.
 */
package com.global.guacamole.utils.rx

import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Scheduler
import rx.functions.FuncN

fun <T> zip(observables: Iterable<Observable<T>>): Observable<List<T>> =
    Observable.zip(observables, wrapInTypedList<T>())

fun <T> combineLatest(observables: Iterable<Observable<out T>>): Observable<List<T>> =
    Observable.combineLatest(observables, wrapInTypedList<T>())

fun <T> delayAfter(
    observable: Observable<T>,
    count: Int,
    delayAmount: Int,
    timeUnit: TimeUnit,
    scheduler: Scheduler
): Observable<T> {
    return transformAfter(observable, count, object : Observable.Transformer<T, T> {
        override fun call(source: Observable<T>): Observable<T> =
            source.delay(delayAmount.toLong(), timeUnit, scheduler)
    })
}

fun <T> debounceAfter(
    observable: Observable<T>,
    count: Int,
    delayAmount: Int,
    timeUnit: TimeUnit,
    scheduler: Scheduler
): Observable<T> {
    return transformAfter(observable, count, object : Observable.Transformer<T, T> {
        override fun call(source: Observable<T>): Observable<T> =
            source.debounce(delayAmount.toLong(), timeUnit, scheduler)
    })
}

// The first `count` items pass through untouched; only the rest go through the transformer.
fun <T> transformAfter(
    observable: Observable<T>,
    count: Int,
    transformer: Observable.Transformer<T, T>
): Observable<T> {
    // Each branch subscribes to the source on its own, so a cold observable runs twice. With count
    // 2 and items a, b, c under delayAfter, a and b are emitted at once and c after the delay.
    return Observable.merge(
        observable.take(count),
        observable.skip(count).compose(transformer)
    )
}

/**
 * Casts the combiner's array elements in order, so each list position matches the position of its
 * source in the iterable.
 */
private fun <T> wrapInTypedList(): FuncN<List<T>> = FuncN { args ->
    args.map {
        @Suppress("UNCHECKED_CAST")
        it as T
    }
}

fun <T> zip2(observables: Iterable<io.reactivex.Observable<T>>): io.reactivex.Observable<List<T>> =
    io.reactivex.Observable.zip(observables, wrapInTypedList2<T>())

private fun <T> wrapInTypedList2(): Function<Array<Any>, List<T>> = Function { items ->
    items.map {
        @Suppress("UNCHECKED_CAST")
        it as T
    }
}
