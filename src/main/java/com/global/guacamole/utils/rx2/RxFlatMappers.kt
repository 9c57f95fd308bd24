/*
 * Turns each ValueError into a one-item Observable of its value, or, when the value is null, an
 * error Observable carrying its error.
 */
package com.global.guacamole.utils.rx2

import com.global.guacamole.utils.kotlin.map
import com.global.guacamole.utils.rx.ValueError
import io.reactivex.Observable
import io.reactivex.functions.Function

fun <T> valueErrors(): Function<ValueError<T>, Observable<T>> {
    return Function { valueError ->
        valueError.value?.map {
            Observable.just(it)
        } ?: Observable.error(valueError.error)
    }
}
