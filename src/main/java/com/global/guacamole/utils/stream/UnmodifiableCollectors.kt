/*
 * Builds collectors that gather with the standard list, set and map collectors and then return a
 * read-only view of the result. The casts bind the shared untyped finisher objects to the caller's
 * element types.
 */
package com.global.guacamole.utils.stream

import java8.util.function.Function
import java8.util.stream.Collector
import java8.util.stream.Collectors

@Suppress("UNCHECKED_CAST")
fun <T> toList(): Collector<T, List<T>, List<T>> =
    CollectorMapper(Collectors.toList<T>(), ToListFinisher as Function<List<T>, List<T>>)

@Suppress("UNCHECKED_CAST")
fun <T> toSet(): Collector<T, Set<T>, Set<T>> =
    CollectorMapper(Collectors.toSet<T>(), ToSetFinisher as Function<Set<T>, Set<T>>)

/**
 * Keeps Collectors.toMap's handling of duplicate keys; only the finished map is wrapped.
 */
@Suppress("UNCHECKED_CAST")
fun <T, K, U> toMap(
    keyMapper: Function<in T, out K>,
    valueMapper: Function<in T, out U>
): Collector<T, MutableMap<K, U>, MutableMap<K, U>> =
    CollectorMapper(Collectors.toMap(keyMapper, valueMapper), ToMapFinisher as Function<MutableMap<K, U>, MutableMap<K, U>>)
