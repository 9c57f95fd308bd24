/*
 * Wraps an existing collector and replaces only its finisher, reusing the wrapped supplier,
 * accumulator and combiner through unchecked casts. The wrapped collector's own finisher is never
 * called, so its container type must already match A.
 */
package com.global.guacamole.utils.stream

import java8.util.function.BiConsumer
import java8.util.function.BinaryOperator
import java8.util.function.Function
import java8.util.function.Supplier
import java8.util.stream.Collector
import java.util.HashSet

internal class CollectorMapper<T, A, R>(
    private val mCollector: Collector<T, *, A>,
    private val finisher: Function<A,R>
) : Collector<T,A,R> {

    /**
     * IDENTITY_FINISH is removed because the new finisher is not an identity; if the flag stayed,
     * a stream could skip the finisher and return the mutable container.
     */
    private val characteristics : MutableSet<Collector.Characteristics> = HashSet(mCollector.characteristics()).apply { remove(Collector.Characteristics.IDENTITY_FINISH) }

    @Suppress("UNCHECKED_CAST")
    override fun accumulator(): BiConsumer<A, T> = mCollector.accumulator() as BiConsumer<A, T>

    @Suppress("UNCHECKED_CAST")
    override fun supplier(): Supplier<A> = mCollector.supplier() as Supplier<A>

    @Suppress("UNCHECKED_CAST")
    override fun combiner(): BinaryOperator<A> = mCollector.combiner() as BinaryOperator<A>

    override fun finisher(): Function<A, R> = finisher

    override fun characteristics(): MutableSet<Collector.Characteristics> = characteristics
}
