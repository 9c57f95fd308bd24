/*
 * Turns each playing-state value into a playing reducer. Failures are passed to the factory's
 * error handler with errorReducer, and reducers are delivered on the main scheduler.
 */
package com.global.catchup.views.episodedetail

import io.reactivex.Observable

class IsPlayingLambda(
    private val create: EpisodeCoreCreateLambda,
    private val isPlayingObservable: Observable<Boolean>
) : (EpisodeAction.GetDataAction) -> Observable<(EpisodeState) -> EpisodeState> {
    override fun invoke(it: EpisodeAction.GetDataAction): Observable<(EpisodeState) -> EpisodeState> {
        return isPlayingObservable
            .map(EpisodeReducers::isPlayingReducer)
            .compose(create.factory.errorHandler.retryAndEmitValue(EpisodeReducers::errorReducer))
            .subscribeOn(create.factory.schedulers.background)
            .observeOn(create.factory.schedulers.main)
    }
}
