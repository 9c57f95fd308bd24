/*
 * Helper functions that build reusable mapping, filtering and lookup steps for Rx operator chains
 * over java8.util.Optional values and collections. Most helpers exist twice: a Func1 form for
 * RxJava 1 and a form with a "2" suffix returning io.reactivex Function for RxJava 2. Each
 * returned function captures only the arguments it was built with, so it can be shared across
 * streams.
 */
package com.global.guacamole.utils.rx

import java8.util.Optional
import rx.functions.Func1
import io.reactivex.functions.Function

/**
 * The mapper runs only when a value is present; an empty Optional passes through unchanged.
 */
fun <T, R> mapOptional(mapper: (T) -> R): Func1<Optional<T>, Optional<R>> {
    return Func1<Optional<T>, Optional<R>> { optional -> optional.map { mapper(it) } }
}

/**
 * The same captured other instance is returned for every empty Optional this function sees.
 */
fun <T> orElse(other: T): Func1<Optional<T>, T> {
    return Func1<Optional<T>, T> { optional -> optional.orElse(other) }
}

/**
 * Builds a new list in the collection's iteration order; an empty collection gives an empty list.
 */
fun <T, R> mapList(mapper: (T) -> R): Func1<Collection<T>, List<R>> {
    return Func1<Collection<T>, List<R>> { collection -> collection.map { mapper(it) } }
}

/**
 * A null mapper result becomes an empty Optional instead of failing downstream.
 */
fun <T, R> mapToOptional(mapper: (T) -> R): Func1<T, Optional<R>> {
    return Func1<T, Optional<R>> { Optional.ofNullable<R>(mapper(it)) }
}

// Takes the first element if there is one, otherwise an empty Optional
fun <T> mapCollectionToOptional(collection: Collection<T>): Optional<T> {
    // For unordered collections such as sets, "first" is whatever iteration yields first. A null
    // first element makes Optional.of throw.
    val iterator = collection.iterator()
    return if (iterator.hasNext()) {
        Optional.of<T>(iterator.next())
    } else {
        Optional.empty<T>()
    }
}

fun <T> filter(predicate: (T) -> Boolean): Func1<Collection<T>, List<T>> {
    return Func1<Collection<T>, List<T>> {
        collection -> collection.filter(predicate)
    }
}

/**
 * Returns the first match in iteration order, or empty when nothing matches.
 */
fun <T> find(predicate: (T) -> Boolean): Func1<Collection<T>, Optional<T>> {
    return Func1<Collection<T>, Optional<T>> {
        collection -> Optional.ofNullable<T>(collection.find(predicate))
    }
}

/**
 * Same behaviour as mapOptional, for RxJava 2 chains.
 */
fun <T, R> mapOptional2(mapper: (T) -> R): Function<Optional<T>, Optional<R>> {
    return Function<Optional<T>, Optional<R>> { optional -> optional.map { mapper(it) } }
}

fun <T> orElse2(other: T): Function<Optional<T>, T> {
    return Function<Optional<T>, T> { optional -> optional.orElse(other) }
}

fun <T, R> mapList2(mapper: (T) -> R): Function<Collection<T>, List<R>> {
    return Function<Collection<T>, List<R>> { collection -> collection.map { mapper(it) } }
}

fun <T, R> mapToOptional2(mapper: (T) -> R): Function<T, Optional<R>> {
    return Function<T, Optional<R>> { Optional.ofNullable<R>(mapper(it)) }
}

fun <T> filter2(predicate: (T) -> Boolean): Function<Collection<T>, List<T>> {
    return Function<Collection<T>, List<T>> { collection -> collection.filter(predicate) }
}

fun <T> find2(predicate: (T) -> Boolean): Function<Collection<T>, Optional<T>> {
    return Function<Collection<T>, Optional<T>> { collection -> Optional.ofNullable<T>(collection.find(predicate)) }
}
