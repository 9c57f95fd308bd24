/*
 * Finisher that returns a read-only view of a collected set, so callers cannot change it.
 */
package com.global.guacamole.utils.stream

import java8.util.function.Function
import java.util.Collections

internal object ToSetFinisher : Function<MutableSet<Any?>, MutableSet<Any?>> {

    override fun apply(t: MutableSet<Any?>) = Collections.unmodifiableSet(t)
}
