/*
 * Builds RxJava Function objects for map: some lift a plain lambda over java8 Optional values,
 * others turn an emitted collection into a list or an Optional element. Each call returns a new
 * wrapper around the given lambda.
 */
package com.global.guacamole.utils.rx2

import io.reactivex.functions.Function
import java8.util.Optional

fun <T, R> mapOptional(mapper: (T) -> R): Function<Optional<T>, Optional<R>> {
    return Function { optional ->
        optional.map { mapper(it) }
    }
}

fun <T, R> flatMapOptional(mapper: (T) -> Optional<R>): Function<Optional<T>, Optional<R>> {
    return Function { optional ->
        optional.flatMap { mapper(it) }
    }
}

fun <T> orElse(other: T): Function<Optional<T>, T> {
    return Function { optional ->
        optional.orElse(other)
    }
}

/**
 * Maps each element of an emitted collection.
 *
 * ```
 * Observable.just(listOf("blah"))
 *           .map( mapList { it.toUpperCase() } )
 *           .doOnNext { println(it.first()) } // "BLAH"
 * ```
 */
fun <T, R> mapList(mapper: (T) -> R): Function<Collection<T>, List<R>> {
    return Function { values ->
        values.map { mapper(it) }
    }
}

/**
 * A null result from mapper becomes an empty Optional rather than a null emission.
 */
fun <T, R> mapToOptional(mapper: (T) -> R): Function<T, Optional<R>> {
    return Function { value ->
        Optional.ofNullable(mapper(value))
    }
}

/**
 * See [mapList]
 */
fun <T> filter(predicate: (T) -> Boolean): Function<Collection<T>, List<T>> {
    return Function { values ->
        values.filter { predicate(it) }
    }
}

/**
 * See [mapList]
 */
fun <T> find(predicate: (T) -> Boolean): Function<Collection<T>, Optional<T>> {
    // Takes the first match in iteration order, and gives an empty Optional when nothing matches
    // or the collection is empty.
    return Function { values ->
        Optional.ofNullable(values.find(predicate))
    }
}
