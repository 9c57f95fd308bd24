/*
 * Turns each subscription flag into a reducer that also receives the message bus and resource
 * provider. The action argument is unused, and failures pass through the error handler as the
 * general error reducer.
 */
package com.global.catchup.views.episodedetail

import com.global.catchup.views.episodedetail.EpisodeAction.GetDataAction

import io.reactivex.Observable

class SubscribedPipeline(
  private val factory: EpisodeMviCoreFactory,
  private val isSubscribedObservable: Observable<Boolean>
) : Function1<GetDataAction, Observable<Function1<EpisodeState, EpisodeState>>> {

  override fun invoke(it: GetDataAction): Observable<Function1<EpisodeState, EpisodeState>> {
    return isSubscribedObservable
      .map { EpisodeReducers.isSubscribedReducer(it, factory.messageBus, factory.resourceProvider) }
      .compose(factory.errorHandler.retryAndEmitValue(EpisodeReducers::errorReducer))
      .subscribeOn(factory.schedulers.background)
      .observeOn(factory.schedulers.main)
  }
}
