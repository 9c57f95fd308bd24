/*
 * Turns code that may throw into other results: an Rx Observable that emits the value or the
 * caught error, a success flag, a fallback value, or a RuntimeException wrapping the cause. The
 * Observable helpers run the code as soon as they are called, not when subscribed.
 */
package com.global.guacamole.utils

import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.Callable
import rx.Observable
import rx.lang.kotlin.toSingle

fun throwRuntime(t: Throwable): Nothing = throw RuntimeException(t)

fun <T> observeRun(runnable: ThrowableRunnable): Observable<T> {
    return observeRun(runnable, null)
}

fun <T> observeRun(runnable: ThrowableRunnable, value: T?): Observable<T> {
    return try {
        runnable.run()
        // A null value gives an empty Observable that only completes, so the one-argument overload
        // never emits an item.
        value?.toSingle()?.toObservable() ?: Observable.empty()
    } catch (throwable: Throwable) {
        Observable.error(throwable)
    }
}

fun <T> observeGet(runnable: Callable<T>): Observable<T> {
    return try {
        Observable.just(runnable.call())
    } catch (throwable: Throwable) {
        Observable.error(throwable)
    }
}

fun tryRun(runnable: ThrowableRunnable): Boolean {
    return try {
        runnable.run()
        true
    } catch (throwable: Throwable) {
        false
    }
}

fun <T> tryGet(runnable: Callable<T>, defaultValue: T): T {
    return try {
        runnable.call()
    } catch (throwable: Throwable) {
        defaultValue
    }
}

fun unsafe(runnable: ThrowableRunnable): Unit {
    return try {
        runnable.run()
    } catch (throwable: Throwable) {
        throwRuntime(throwable)
    }
}

fun <T> unsafe(runnable: Callable<T>): T {
    try {
        return runnable.call()
    } catch (throwable: Throwable) {
        throw RuntimeException(throwable)
    }
}

fun getStackTrace(e: Throwable): String {
    val out = StringWriter()
    (e as java.lang.Throwable).printStackTrace(PrintWriter(out))
    return out.toString()
}
