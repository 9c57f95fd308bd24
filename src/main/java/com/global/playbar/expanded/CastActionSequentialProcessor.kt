/*
 * Filters the action stream down to CastAction items and hands each one to processorFunc, emitting
 * the returned value as a single item.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction

import io.reactivex.Observable

class CastActionSequentialProcessor(
        private val processorFunc: (MviAction) -> Any)
    : (Observable<*>) -> Observable<*> {

    override operator fun invoke(actions: Observable<*>): Observable<*> {

        // processorFunc runs as soon as each action arrives; Observable.just completes at once, so
        // switchMap never cuts off a result.
        return actions.ofType(ExpandedPlaybarAction.CastAction::class.java).switchMap({ next ->
            Observable.just(processorFunc(next))
        })
    }
}
