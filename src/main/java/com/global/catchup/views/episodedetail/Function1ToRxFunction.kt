package com.global.catchup.views.episodedetail

import io.reactivex.functions.Function

// Adapts a Kotlin function to an RxJava Function.
internal class Function1ToRxFunction(
    private val function: (Any?) -> Any?
) : Function<Any?, Any?> {
    /**
     * Passes the value through unchanged, nulls included, in both directions.
     */
    override fun apply(t: Any): Any? {
        return function(t)
    }
}
