/*
 * Maps each GetMetadataAction to the source processorFunc builds and emits that source's items.
 * switchMap disposes any earlier source when the next action comes.
 */
package com.global.playbar.expanded

import io.reactivex.Observable
import io.reactivex.ObservableSource

class GetMetadataRxProcessor5(
        private val processorFunc: (ExpandedPlaybarAction.GetMetadataAction) -> ObservableSource<*>)
    : (Observable<*>) -> Observable<*> {

    override fun invoke(actions: Observable<*>): Observable<*> {
        return actions.ofType(ExpandedPlaybarAction.GetMetadataAction::class.java).switchMap(processorFunc)
    }
}
