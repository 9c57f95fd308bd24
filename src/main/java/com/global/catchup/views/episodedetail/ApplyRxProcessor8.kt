/*
 * Selects GetDataAction events from incoming episode actions and passes each one to the given
 * function, flattening the results.
 */
package com.global.catchup.views.episodedetail

import com.global.catchup.views.episodedetail.EpisodeAction.GetDataAction

import io.reactivex.Observable
import io.reactivex.ObservableSource

class ApplyRxProcessor8(
  private val processorFunc: (GetDataAction) -> ObservableSource<out Any>
) : Function1<Observable<EpisodeAction>, Observable<Any>> {

  override fun invoke(it: Observable<EpisodeAction>): Observable<Any> {
    // switchMap cancels an earlier inner source as soon as another action arrives.
    return it.ofType(GetDataAction::class.java)
      .switchMap(processorFunc)
  }
}
