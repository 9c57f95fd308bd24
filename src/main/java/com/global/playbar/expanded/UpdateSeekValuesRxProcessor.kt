/*
 * Keeps only UpdateSeekValues actions and switches to the source processorFunc returns. Each new
 * action disposes the previous source, so only the latest seek values keep flowing.
 */
package com.global.playbar.expanded

import io.reactivex.Observable
import io.reactivex.ObservableSource

class UpdateSeekValuesRxProcessor(
    private val processorFunc: (ExpandedPlaybarAction.UpdateSeekValues) -> ObservableSource<*>)
    : (Observable<*>) -> Observable<*> {

    override fun invoke(actions: Observable<*>): Observable<*> {
        return actions.ofType(ExpandedPlaybarAction.UpdateSeekValues::class.java).switchMap(processorFunc)
    }
}
