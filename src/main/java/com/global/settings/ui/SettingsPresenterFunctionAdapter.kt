package com.global.settings.ui

import io.reactivex.functions.Function

/**
 * Wraps a Kotlin function as an RxJava [Function].
 */
class SettingsPresenterFunctionAdapter(private val function: (Any?) -> Any?) : Function<Any?, Any?> {
    /**
     * Untyped on both sides, so type errors surface inside the wrapped function at call time.
     */
    override fun apply(t: Any): Any? = function(t)
}
