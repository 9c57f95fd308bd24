/*
 * RxJava 2 helpers that merge several observables into lists or pairs, apply an operator only
 * after the first N items, and unpack Pair emissions into two-argument lambdas. zip and
 * combineLatest pass their source arrays through wrapInTypedList. zipLatestWith pairs the latest
 * values of two streams only after each side has emitted again.
 */
package com.global.guacamole.utils.rx2

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import java.util.ArrayList
import java.util.concurrent.TimeUnit

fun <T> zip(observables: Iterable<Observable<T>>): Observable<List<T>> =
    Observable.zip(observables, wrapInTypedList())

fun <T> combineLatest(observables: Iterable<Observable<out T>>): Observable<List<T>> =
    if (observables.none()) Observable.just(emptyList()) else Observable.combineLatest(observables, wrapInTypedList())

fun <T1, T2> Observable<T1>.zipLatestWith(right: Observable<T2>): Observable<Pair<T1, T2>> {
    data class ZipLatestCombiner<L, R>(val leftValue: L, val rightValue: R,
                                       val leftEmitted: Boolean, val rightEmitted: Boolean)

    // defer gives each subscriber its own pair of flag subjects. The flags start false, so the
    // filter holds pairs back until both sides have emitted. For example, a1 then b1 gives (a1,b1)
    // and resets both flags. a2 then a3 then b2 gives only (a3,b2).
    return Observable.defer {
        val leftSubject = BehaviorSubject.createDefault<Boolean>(false)
        val rightSubject = BehaviorSubject.createDefault<Boolean>(false)
        /**
         * publish shares one subscription to each source between its value stream and its flag
         * stream.
         */
        publish { l ->
            right.publish { r ->
                Observable.combineLatest(l, r, l.map { true }.mergeWith(leftSubject),
                        r.map { true }.mergeWith(rightSubject)) { lv: T1, rv: T2, le: Boolean, re: Boolean ->
                    ZipLatestCombiner(lv, rv, le, re)
                }.filter { it.leftEmitted && it.rightEmitted }
                        .map { it -> Pair(it.leftValue, it.rightValue) }
                        .doOnNext {
                            // Both sides have to emit again before the next pair is produced
                            leftSubject.onNext(false)
                            rightSubject.onNext(false)
                        }
            }
        }
    }
}

fun <T> delayAfter(observable: Observable<T>, count: Int, delayAmount: Int, timeUnit: TimeUnit, scheduler: Scheduler): Observable<T> =
        transformAfter(observable, count, ObservableTransformer { sequenceObservable ->
            sequenceObservable.delay(delayAmount.toLong(), timeUnit, scheduler)
        })

fun <T> debounceAfter(observable: Observable<T>, count: Int, delayAmount: Int, timeUnit: TimeUnit, scheduler: Scheduler): Observable<T> =
        transformAfter(observable, count, ObservableTransformer { sequenceObservable ->
            sequenceObservable.debounce(delayAmount.toLong(), timeUnit, scheduler)
        })

fun <T> transformAfter(observable: Observable<T>, count: Int, transformer: ObservableTransformer<T, T>): Observable<T> =
        Observable.merge(observable.take(count.toLong()), observable.skip(count.toLong()).compose(transformer))

@Suppress("UNCHECKED_CAST")
private fun <T> wrapInTypedList(): Function<Array<out Any>, List<T>> =
    Function { items: Array<out Any> ->
        val list = ArrayList<T>(items.size)
        for (item in items) {
            // The cast is unchecked under erasure, so a wrong element type fails only where the
            // list is later read.
            list.add(item as T)
        }
        list
    }

inline fun <reified R> Observable<*>.filterByType(): Observable<R> =
    filter { it is R }.map { it as R }

fun <T> Observable<List<T>>.firstInListOrDefault(default: T): Observable<T> =
    flatMap { Observable.just(if (it.isEmpty()) default else it[0]) }

fun <U, T> Observable<Pair<U, T>>.subscribe(func: (U, T) -> Unit): Disposable =
    subscribe { (u, t) -> func(u, t) }

fun <U, T> Observable<Pair<U, T>>.subscribe(success: (U, T) -> Unit, error: (Throwable) -> Unit): Disposable =
        subscribe({ (u, t) -> success(u, t) }, error)

fun <U, T, R> Observable<Pair<U, T>>.switchMap(func: (U, T) -> Observable<R>): Observable<R> =
    switchMap { (u, t) -> func(u, t) }

fun <U, T, R> Observable<Pair<U, T>>.map(func: (U, T) -> R): Observable<R> =
    map { (u, t) -> func(u, t) }
