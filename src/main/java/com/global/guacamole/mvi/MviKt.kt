@file:JvmName("MviKt")

package com.global.guacamole.mvi

import io.reactivex.ObservableTransformer

/**
 * Transforms the state such that after reduction has occurred, the next state is emmited as normal, but the provided side effect is also called.
 * The side effect operates only on the new state, it has no return value and and no access to the reduction itself.
 */
fun <U> afterReductionTransformer(
    after: (U) -> Unit
): ObservableTransformer<(U) -> U, (U) -> U> =
    ObservableTransformer { reductions ->
        reductions.map { reduction: (U) -> U ->

            return@map { state: U ->
                reduction.invoke(state).also {
                    // The callback runs inside scan on every reduction, before the new state
                    // reaches distinctUntilChanged, so it fires even when the state ends up
                    // unchanged.
                    after.invoke(it)
                } //Allow the side effect to be invoked on the result of our reduction
            }
        }
    }
