/*
 * Adapts two-argument Kotlin lambdas to RxJava operators over an Observable of Pair, destructuring
 * each pair into its first and second values. The paired overloads build the Function, Predicate
 * and Consumer wrappers, and filterPair and mapPair hand them to filter and map.
 */
package com.global.guacamole.utils.rx2

import io.reactivex.Observable
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

fun <T, U> Observable<Pair<T, U>>.filterPair(func: (T, U) -> Boolean): Observable<Pair<T, U>> {
    return this.filter(paired(func))
}

fun <T, U, R> Observable<Pair<T, U>>.mapPair(func: (T, U) -> R): Observable<R> {
    return this.map(paired(func))
}

fun <T, U, R> paired(func: (T, U) -> R): Function<Pair<T, U>, R> {
    return Function { (first, second) -> func(first, second) }
}

/**
 * When the lambda's return type is fixed as Boolean, as in filterPair, Kotlin picks this more
 * specific overload over the Function one.
 */
fun <T, U> paired(func: (T, U) -> Boolean) : Predicate<Pair<T, U>> {
    return Predicate { (first, second) -> func(first, second) }
}

fun <T, U> paired(func: BiConsumer<T, U>): Consumer<Pair<T, U>> {
    return Consumer { (first, second) -> func.accept(first, second) }
}
