/*
 * Maps the episode's download status into state reducers, skipping any status that the factory
 * reports as waiting for an unmetered network; UnmeteredNetworkPipeline filters for exactly that
 * case.
 */
package com.global.catchup.views.episodedetail

import com.global.catchup.views.episodedetail.EpisodeAction.GetDataAction
import com.global.core.download.DownloadingStatus

import io.reactivex.Observable

import java8.util.Optional

class DownloadStatusPipeline(
  private val factory: EpisodeMviCoreFactory,
  private val catchUpEpisodeConnectivityObservable: Observable<Optional<DownloadingStatus>>
) : Function1<GetDataAction, Observable<Function1<EpisodeState, EpisodeState>>> {

  override fun invoke(it: GetDataAction): Observable<Function1<EpisodeState, EpisodeState>> {
    // The action argument is never read, and inside the filter `it` is the Optional status. Errors
    // are turned into the download error reducer.
    return catchUpEpisodeConnectivityObservable
      .filter { !factory.isWaitingForUnMeteredNetwork(it) }
      .map { downloadingStatus ->
        return@map if (downloadingStatus.isPresent) {
          // An empty Optional resets the download state rather than leaving the old status shown.
          EpisodeReducers.downloadingStatusReducer(downloadingStatus.get())
        } else {
          EpisodeReducers.resetDownloadReducer()
        }
      }
      .compose(factory.errorHandler.retryAndEmitValue(EpisodeReducers::downloadErrorReducer))
      .subscribeOn(factory.schedulers.background)
      .observeOn(factory.schedulers.main)
  }
}
