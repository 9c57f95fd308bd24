package com.global.guacamole.types

/**
 * Maps a whole list at once, so an implementation may sort, drop or regroup items.
 */
interface ListMapper<T, R> {
    /**
     * Takes the whole list, so the output size may differ from the input.
     */
    fun map(services: List<T>): List<R>
}
