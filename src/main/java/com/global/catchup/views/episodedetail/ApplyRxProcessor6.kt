/*
 * Applies the given function only to GetDataAction events from the episode action stream, merging
 * its outputs into a single untyped stream.
 */
package com.global.catchup.views.episodedetail

import com.global.catchup.views.episodedetail.EpisodeAction.GetDataAction

import io.reactivex.Observable
import io.reactivex.ObservableSource

class ApplyRxProcessor6(
    private val processorFunc: (GetDataAction) -> ObservableSource<out Any>
) : Function1<Observable<EpisodeAction>, Observable<Any>> {

    override fun invoke(it: Observable<EpisodeAction>): Observable<Any> {
        // switchMap disposes the previous inner source when a newer action arrives.
        return it.ofType(GetDataAction::class.java)
            .switchMap(processorFunc)
    }
}
