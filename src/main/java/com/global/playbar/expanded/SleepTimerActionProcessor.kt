/*
 * Keeps only ExpandedPlaybarAction.SleepTimerAction from the action stream and replaces each with
 * processorFunc's result; each inner just-observable emits once and completes, so switchMap acts
 * as a map.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction

import io.reactivex.Observable

internal class SleepTimerActionProcessor(
    private val processorFunc : (MviAction) -> MviAction): (Observable<MviAction>) -> Observable<MviAction> {

    override fun invoke(actions: Observable<MviAction>): Observable<MviAction> {
        return actions.ofType(ExpandedPlaybarAction.SleepTimerAction::class.java).switchMap {
            Observable.just(processorFunc(it))
        }
    }
}
