/*
 * Maps each episode from the source into an episode reducer. A single progress reducer, chosen
 * from the action, comes first so that progress shows before any data arrives.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import io.reactivex.Observable

class EpisodeDataLambda(
    private val create: EpisodeCoreCreateLambda,
    private val episodeObservable: Observable<CatchUpEpisode>
) : (EpisodeAction.GetDataAction) -> Observable<(EpisodeState) -> EpisodeState> {
    override fun invoke(it: EpisodeAction.GetDataAction): Observable<(EpisodeState) -> EpisodeState> {
        return episodeObservable
            .map(EpisodeReducers::episodeReducer)
            .compose(create.factory.errorHandler.retryAndEmitValue(EpisodeReducers::errorReducer))
            .startWith(
                if (it.fromRefresh)
                    EpisodeReducers.refreshingReducer()
                else
                    EpisodeReducers.loadingReducer()
            ).subscribeOn(create.factory.schedulers.background)
            .observeOn(create.factory.schedulers.main)
    }
}
