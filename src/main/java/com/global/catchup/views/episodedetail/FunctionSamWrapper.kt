/*
 * Adapts a Kotlin (Any) -> Any lambda to RxJava's Function interface by delegating apply to it.
 */
package com.global.catchup.views.episodedetail

import io.reactivex.functions.Function

class FunctionSamWrapper(
    private val function: (Any) -> Any
) : Function<Any, Any> {

    override fun apply(it: Any): Any {
        return function.invoke(it)
    }
}
