/*
 * Converts each SkipTrackAction into one emitted value by calling processorFunc. Other actions are
 * filtered out.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction

import io.reactivex.Observable

class SkipTrackActionSequentialProcessor(
        private val processorFunc: (MviAction) -> Any)
    : (Observable<*>) -> Observable<*> {

    override operator fun invoke(actions: Observable<*>): Observable<*> {

        // processorFunc runs immediately per action, and its value completes at once inside
        // Observable.just.
        return actions.ofType(ExpandedPlaybarAction.SkipTrackAction::class.java).switchMap({ next ->
            Observable.just(processorFunc(next))
        })
    }
}
