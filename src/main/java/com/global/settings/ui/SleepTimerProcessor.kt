/*
 * Turns each SleepTimerClicked action into exactly one result computed by processorFunc, and
 * ignores every other action type in the stream.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviAction

import io.reactivex.Observable

class SleepTimerProcessor(
    private val processorFunc: (MviAction) -> Any
) : (Observable<Any>) -> Observable<Any> {

    // Each action is mapped synchronously and its single result is emitted.
    override fun invoke(it: Observable<Any>): Observable<Any> {
        // processorFunc is called in the switchMap mapper, so an exception it throws is delivered
        // as an error on this stream; each inner just completes immediately.
        val observable: Observable<Any> =
                it.ofType(SettingsAction.SleepTimerClicked::class.java).switchMap { action: MviAction ->
                    val just = Observable.just(processorFunc(action))
                    just
                }
        return observable
    }

}
