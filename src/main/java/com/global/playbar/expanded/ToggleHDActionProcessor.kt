/*
 * Keeps only ExpandedPlaybarAction.ToggleHDAction from the action stream and replaces each with
 * processorFunc's result; since each inner observable emits one item and completes, switchMap
 * behaves as a map.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction

import io.reactivex.Observable

internal class ToggleHDActionProcessor(
    private val processorFunc : (MviAction) -> MviAction): (Observable<MviAction>) -> Observable<MviAction> {

    override fun invoke(actions: Observable<MviAction>): Observable<MviAction> {
        return actions.ofType(ExpandedPlaybarAction.ToggleHDAction::class.java).switchMap {
            Observable.just(processorFunc(it))
        }
    }
}
