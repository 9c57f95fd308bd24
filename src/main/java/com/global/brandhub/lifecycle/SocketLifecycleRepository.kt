/*
 * Keeps the socket lifecycle state, starting as Stopped; each update reaches current subscribers,
 * and new subscribers first get the latest state.
 */
package com.global.brandhub.lifecycle

import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

class SocketLifecycleRepository {

    private val stateProcessor = BehaviorProcessor.createDefault<SocketLifecycleState>(SocketLifecycleState.Stopped)

    fun observeState(): Flowable<SocketLifecycleState> {
        return stateProcessor
    }

    fun getState(): SocketLifecycleState {
        // Falls back to Stopped whenever the processor holds no value.
        return stateProcessor.value ?: SocketLifecycleState.Stopped
    }

    fun updateState(state: SocketLifecycleState) {
        stateProcessor.onNext(state)
    }
}
