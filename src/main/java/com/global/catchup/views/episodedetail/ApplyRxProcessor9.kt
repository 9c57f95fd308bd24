/*
 * Narrows the episode action stream to GetDataAction events and runs the supplied function on
 * each, emitting its results.
 */
package com.global.catchup.views.episodedetail

import com.global.catchup.views.episodedetail.EpisodeAction.GetDataAction

import io.reactivex.Observable
import io.reactivex.ObservableSource

class ApplyRxProcessor9(
  private val processorFunc: (GetDataAction) -> ObservableSource<out Any>
) : Function1<Observable<EpisodeAction>, Observable<Any>> {

  override fun invoke(it: Observable<EpisodeAction>): Observable<Any> {
    // Because of switchMap, any unfinished earlier source is dropped when a new action arrives.
    return it.ofType(GetDataAction::class.java)
      .switchMap(processorFunc)
  }
}
