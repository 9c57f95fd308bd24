/*
 * Watches the expiry flag and emits a no-change reducer for every value, so this stream never
 * alters state. Any visible effect comes only from the snackbar side effect.
 */
package com.global.catchup.views.episodedetail

import io.reactivex.Observable

class ExpiredLambda(
    private val create: EpisodeCoreCreateLambda,
    private val hasExpiredObservable: Observable<Boolean>
) : (EpisodeAction.GetDataAction) -> Observable<(EpisodeState) -> EpisodeState> {
    override fun invoke(it: EpisodeAction.GetDataAction): Observable<(EpisodeState) -> EpisodeState> {
        return hasExpiredObservable
            .map { hasExpired ->
                if (hasExpired) {
                    // This runs once per true emission, so repeated true values show the snackbar
                    // again.
                    create.factory.episodeSideEffects.showExpiredSnackBar()
                }

                EpisodeReducers.noChangesReducer()
            }
            .compose(create.factory.errorHandler.retryAndEmitValue(EpisodeReducers::errorReducer))
            .subscribeOn(create.factory.schedulers.background)
            .observeOn(create.factory.schedulers.main)
    }
}
