/*
 * Wraps any collection in a java8.util sequential Stream that Java code can call statically.
 */
package com.global.guacamole.utils.stream

import java8.util.stream.Stream
import java8.util.stream.StreamSupport

object StreamUtils {

    @JvmStatic
    fun <T> stream(collection: Collection<T>): Stream<T> = StreamSupport.stream(collection)
}
