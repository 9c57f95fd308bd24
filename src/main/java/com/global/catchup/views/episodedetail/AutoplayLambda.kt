/*
 * On each data request, follows episode availability and turns every value into an availability
 * reducer. When the factory's autoplay flag is set and the episode is available, the play pipeline
 * runs first and the reducer waits for its emissions.
 */
package com.global.catchup.views.episodedetail

import io.reactivex.Observable

class AutoplayLambda(
    private val create: EpisodeCoreCreateLambda,
    private val isEpisodeAvailableObservable: Observable<Boolean>,
    private val play: StreamModelPipeline
) : (EpisodeAction.GetDataAction) -> Observable<(EpisodeState) -> EpisodeState> {
    override fun invoke(it: EpisodeAction.GetDataAction): Observable<(EpisodeState) -> EpisodeState> {
        return isEpisodeAvailableObservable
            .flatMap { isEpisodeAvailable ->
                if (create.factory.autoplay && isEpisodeAvailable) {
                    // Play results are discarded and each one re-emits the availability flag. One
                    // true value can therefore give several reducers, or none if play completes
                    // without emitting.
                    play().map { isEpisodeAvailable }
                } else {
                    // With autoplay off or the episode unavailable, each availability value gives
                    // exactly one reducer and nothing is played.
                    Observable.just(isEpisodeAvailable)
                }
            }
            .map(EpisodeReducers::isEpisodeAvailableReducer)
            .compose(create.factory.errorHandler.retryAndEmitValue(EpisodeReducers::errorReducer))
            .subscribeOn(create.factory.schedulers.background)
            .observeOn(create.factory.schedulers.main)
    }
}
