/*
 * For each stream model, reports the play to analytics and then asks the interactor to play from
 * the model's offset. Each item maps to a no-change reducer, so playback never alters the state
 * directly.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.playback.streams.CatchUpStreamModel

import io.reactivex.Observable

class StreamModelPipeline(
  private val factory: EpisodeMviCoreFactory,
  private val streamModelObservable: Observable<CatchUpStreamModel>
) : () -> Observable<Function1<EpisodeState, EpisodeState>> {

  override fun invoke(): Observable<(EpisodeState) -> EpisodeState> {
    return streamModelObservable
      .doOnNext {
        factory.analytics.onPlay(it.data, factory.getBrand(), factory.getOrigin())
        factory.catchUpInteractor.playEpisode(it, it.data.offsetMs, factory.getBrand())
      }
      .doOnError { factory.foregroundAnalytics.logException(it) }
      .map { EpisodeReducers.noChangesReducer() }
      .compose(factory.errorHandler.retryAndEmitValue(EpisodeReducers::errorReducer))
      .subscribeOn(factory.schedulers.background)
      .observeOn(factory.schedulers.main)
  }
}
