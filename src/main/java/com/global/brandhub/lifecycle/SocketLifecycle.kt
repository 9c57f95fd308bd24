package com.global.brandhub.lifecycle

import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import org.reactivestreams.Subscriber
import kotlin.math.max

/**
 * Scarlet lifecycle driven by [SocketLifecycleRepository]:
 * - Each reported start counts up, each reported stop counts down (never below zero).
 * - The lifecycle is started while the count is positive, stopped otherwise.
 */
class SocketLifecycle(socketLifecycleRepository: SocketLifecycleRepository,
                      private val lifecycleRegistry: LifecycleRegistry) : Lifecycle by lifecycleRegistry {

    init {
        socketLifecycleRepository.observeState()
                .map {
                    when (it) {
                        SocketLifecycleState.Started -> 1
                        SocketLifecycleState.Stopped -> -1
                    }
                }
                .scan(0) { accumulator, value -> max(accumulator + value, 0) }
                .map {
                    if (it > 0) {
                        Lifecycle.State.Started
                    } else {
                        // Zero means no start is outstanding, for example start, start, stop, stop
                        // gives 1, 2, 1, 0.
                        Lifecycle.State.Stopped.WithReason()
                    }
                }
                .subscribe(lifecycleRegistry)
    }

    fun combineWithApplicationForegroundLifecycle(): Lifecycle {
        return this
    }

    /**
     * Combining goes through the registry, so the combined lifecycle follows the registry's state.
     */
    override fun combineWith(vararg others: Lifecycle): Lifecycle {
        return lifecycleRegistry.combineWith(*others)
    }
}
