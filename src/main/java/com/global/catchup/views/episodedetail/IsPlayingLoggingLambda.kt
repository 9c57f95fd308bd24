/*
 * Feeds the playing flag into downloadCanBeDeletedReducer, so whether a download may be deleted
 * follows playback state. Source errors are logged to foreground analytics before the error
 * handler sees them.
 */
package com.global.catchup.views.episodedetail

import io.reactivex.Observable

class IsPlayingLoggingLambda(
    private val create: EpisodeCoreCreateLambda,
    private val isPlayingObservable: Observable<Boolean>
) : (EpisodeAction.GetDataAction) -> Observable<(EpisodeState) -> EpisodeState> {
    override fun invoke(it: EpisodeAction.GetDataAction): Observable<(EpisodeState) -> EpisodeState> {
        return isPlayingObservable
            .doOnError { exception -> create.factory.foregroundAnalytics.logException(exception) }
            .map(EpisodeReducers::downloadCanBeDeletedReducer)
            .compose(create.factory.errorHandler.retryAndEmitValue(EpisodeReducers::errorReducer))
            .subscribeOn(create.factory.schedulers.background)
            .observeOn(create.factory.schedulers.main)
    }
}
