/*
 * Finisher that returns a read-only view of a collected map, so callers cannot change its entries.
 */
package com.global.guacamole.utils.stream

import java8.util.function.Function
import java.util.Collections

internal object ToMapFinisher : Function<MutableMap<Any?, Any?>, MutableMap<Any?, Any?>> {

    override fun apply(map: MutableMap<Any?, Any?>) = Collections.unmodifiableMap(map)
}
