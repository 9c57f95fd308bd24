/*
 * Flat-map function that emits a ValueError's value when it is non-null, and its error otherwise.
 */
package com.global.guacamole.utils.rx

import com.global.guacamole.utils.kotlin.map
import rx.Observable
import rx.functions.Func1

fun <T> valueErrors(): Func1<com.global.guacamole.utils.rx.ValueError<T>, Observable<T>> =
    Func1 { e ->
        e.value.map {
            Observable.just(it)
        } ?: Observable.error(e.error)
    }
