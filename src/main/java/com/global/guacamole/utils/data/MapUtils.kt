/*
 * Helpers over maps. Missing entries are filled lazily, including entries held through weak
 * references that may be cleared. Lookups and removals are wrapped in java8 Optional.
 */
package com.global.guacamole.utils.data

import com.global.guacamole.utils.kotlin.map
import java.lang.ref.WeakReference
import java8.util.Optional

fun <K, V> putIfAbsent(map: MutableMap<K, V>, key: K, valueSupplier: () -> V): V {
    val currentValue = map[key]
    // A key that is mapped to null counts as absent, and its value gets replaced.
    if (currentValue == null) {
        val newValue = valueSupplier()
        map[key] = newValue
        return newValue!!
    }
    return currentValue
}

@JvmName("putIfAbsentTo")
fun <K, V> MutableMap<K, V>.putIfAbsent(key: K, valueSupplier: () -> V): V = putIfAbsent(this, key, valueSupplier)

fun <K, V> putIfAbsentOrCollected(map: MutableMap<K, WeakReference<V>>, key: K, valueSupplier: () -> V): V {
    // A cleared reference yields null, so the value is rebuilt and wrapped in a fresh
    // WeakReference.
    var newValue: V? = map[key]?.get()
    if (newValue == null) {
        newValue = valueSupplier()
        map[key] = WeakReference(newValue)
    }
    return newValue!!
}

fun <K, V> MutableMap<K, V>.putThenGet(key: K, value: V): V {
    put(key, value)
    return this[key]!!
}

fun <K, V> MutableMap<K, V>.putIfAbsentThenGet(key: K, value: V): V {
    // The new value is stored only when the key is missing or null; it is then read back from the
    // map.
    if (this[key] == null) {
        this[key] = value
    }
    return this[key]!!
}

fun <K, V> getOptional(map: Map<K, V>, key: K): Optional<V> = Optional.ofNullable(map[key])

fun <K, V> removeOptional(map: MutableMap<K, V>, key: K): Optional<V> = Optional.ofNullable(map.remove(key))

// Empty when no entry holds the value
fun <K, V> find(map: Map<K, V>, value: V): Optional<K> = Optional.ofNullable(map.filterValues { it == value }.entries.firstOrNull()?.map { it.key })
