/*
 * Adapters that turn two- or three-argument functions and actions into single-argument RxJava 1 or
 * RxJava 2 callbacks. Each callback takes a Pair or Triple and passes its components in order.
 */
package com.global.guacamole.utils.rx

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import rx.functions.Action1
import rx.functions.Action2
import rx.functions.Action3
import rx.functions.Func1

fun <T, U, R> paired(func: Function2<T, U, R>): Func1<Pair<T, U>, R> = Func1 {
    func.invoke(it.first, it.second)
}

fun <T, U, V, R> tripled(func: Function3<T, U, V, R>): Func1<Triple<T, U, V>, R> = Func1 {
    func.invoke(it.first, it.second, it.third)
}

fun <T, U> paired(func: Action2<T, U>): Action1<Pair<T, U>> = Action1 {
    func.call(it.first, it.second)
}

fun <T, U, V> tripled(func: Action3<T, U, V>): Action1<Triple<T, U, V>> = Action1 {
    func.call(it.first, it.second, it.third)
}

/**
 * Takes the same parameter type as the RxJava 1 paired and differs only in return type, so it
 * needs its own name.
 */
fun <T, U, R> paired2(func: Function2<T, U, R>): Function<Pair<T, U>, R> = Function {
    func.invoke(it.first, it.second)
}

fun <T, U> paired2(func: Action2<T, U>): Consumer<Pair<T, U>> = Consumer {
    func.call(it.first, it.second)
}
