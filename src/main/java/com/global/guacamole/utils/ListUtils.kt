/*
 * List helpers: keep only items of one type, or iterate pairs as two arguments.
 */
package com.global.guacamole.utils

inline fun <reified R> List<*>.filterByType(): List<R> = this.filter { it is R }.map { it as R }

inline fun <F, S> List<Pair<F, S>>.forEach(func: Function2<F, S, Unit>) {
    for (pair in this) { func(pair.first, pair.second) }
}
