/*
 * Keeps only GetDataAction events from the action stream and maps each through the supplied
 * function into one untyped stream.
 */
package com.global.catchup.views.episodedetail

import com.global.catchup.views.episodedetail.EpisodeAction.GetDataAction

import io.reactivex.Observable
import io.reactivex.ObservableSource

class ApplyRxProcessor7(
  private val processorFunc: (GetDataAction) -> ObservableSource<out Any>
) : Function1<Observable<EpisodeAction>, Observable<Any>> {

  override fun invoke(it: Observable<EpisodeAction>): Observable<Any> {
    // With switchMap, only the latest action's inner source stays subscribed.
    return it.ofType(GetDataAction::class.java)
      .switchMap(processorFunc)
  }
}
