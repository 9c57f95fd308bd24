/*
 * Sends each ClosePlaybarAction to processorFunc and emits what it returns. Actions of any other
 * type are dropped here rather than passed on.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction

import io.reactivex.Observable

class ClosePlaybarActionSequentialProcessor(
        private val processorFunc: (MviAction) -> Any)
    : (Observable<*>) -> Observable<*> {

    override operator fun invoke(actions: Observable<*>): Observable<*> {

        // Each inner source holds one value and completes immediately, so every action produces
        // exactly one output item.
        return actions.ofType(ExpandedPlaybarAction.ClosePlaybarAction::class.java).switchMap({ next ->
            Observable.just(processorFunc(next))
        })
    }
}
