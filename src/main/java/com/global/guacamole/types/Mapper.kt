package com.global.guacamole.types

/**
 * Maps one value to another; a fun interface so Kotlin lambdas and Java lambdas both fit.
 */
fun interface Mapper<T, R> {
    /**
     * Gives one output per input; ListMapper handles a whole list.
     */
    fun map(input: T): R
}
