/*
 * Emits a waiting-for-unmetered-network reducer for each download status that the factory flags as
 * waiting. This is the reverse of DownloadStatusPipeline's filter.
 */
package com.global.catchup.views.episodedetail

import com.global.catchup.views.episodedetail.EpisodeAction.GetDataAction
import com.global.core.download.DownloadingStatus

import io.reactivex.Observable

import java8.util.Optional

class UnmeteredNetworkPipeline(
  private val factory: EpisodeMviCoreFactory,
  private val catchUpEpisodeConnectivityObservable: Observable<Optional<DownloadingStatus>>
) : Function1<GetDataAction, Observable<Function1<EpisodeState, EpisodeState>>> {

  override fun invoke(it: GetDataAction): Observable<Function1<EpisodeState, EpisodeState>> {
    // Statuses that are not flagged produce nothing here, and the status value itself does not
    // affect the reducer.
    return catchUpEpisodeConnectivityObservable
      .filter { factory::isWaitingForUnMeteredNetwork.invoke(it) }
      .map { EpisodeReducers.waitingForUnmeteredNetworkReducer() }
      .compose(factory.errorHandler.retryAndEmitValue(EpisodeReducers::errorReducer))
      .subscribeOn(factory.schedulers.background)
      .observeOn(factory.schedulers.main)
  }
}
