/*
 * Finisher that returns a read-only view of a collected list.
 */
package com.global.guacamole.utils.stream

import java8.util.function.Function
import java.util.Collections

internal object ToListFinisher : Function<List<Any?>, List<Any?>> {

    override fun apply(t: List<Any?>) = Collections.unmodifiableList(t)
}
