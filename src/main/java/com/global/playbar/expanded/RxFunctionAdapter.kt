/*
 * Wraps a Kotlin function of nullable Any as an RxJava Function, passing each input straight to
 * it.
 */
package com.global.playbar.expanded

import io.reactivex.functions.Function

class RxFunctionAdapter(private val function: (Any?) -> Any?) : Function<Any?, Any?> {

    override fun apply(o: Any): Any? {
        return function.invoke(o)
    }
}
