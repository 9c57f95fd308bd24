/*
 * Generic helpers for nullable mapping, extending a Pair into a Triple, and reducing a collection
 * to null when it is empty.
 */
package com.global.guacamole.utils.kotlin

fun <T, U> T?.map(mapping: (T) -> U): U? =
    this?.let(mapping)

inline fun <T, U, V> Pair<out T, out U>.joinWith(v: V): Triple<T, U, V> =
    Triple(first, second, v)

inline fun <S, T : S> Collection<T>.reduceOrNull(operation: (S, T) -> S): S? {
    if (isEmpty()) return null
    val iterator = iterator()
    if (!iterator.hasNext()) throw UnsupportedOperationException("Empty collection can't be reduced.")
    // Seeds with the first element, so a one-element collection returns that element without
    // calling operation.
    var accumulator: S = iterator.next()
    while (iterator.hasNext()) {
        accumulator = operation(accumulator, iterator.next())
    }
    return accumulator
}
