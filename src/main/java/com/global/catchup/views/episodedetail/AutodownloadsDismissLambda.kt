/*
 * Turns a dismissed autodownloads dialog action into one state reducer. The user's choice is
 * reported to the catch-up interactor as that reducer is emitted. Work is subscribed on the
 * background scheduler and delivered on the main one.
 */
package com.global.catchup.views.episodedetail

import io.reactivex.Observable

class AutodownloadsDismissLambda(
    private val create: EpisodeCoreCreateLambda
) : (EpisodeAction.AutodownloadsDialogDismissedAction) -> Observable<(EpisodeState) -> EpisodeState> {
    override fun invoke(action: EpisodeAction.AutodownloadsDialogDismissedAction): Observable<(EpisodeState) -> EpisodeState> {
        return Observable.just(EpisodeReducers.autodownloadsDialogReducer())
            .doOnNext { create.factory.catchUpInteractor.autodownloadsDialogDismissed(action.enable) }
            .subscribeOn(create.factory.schedulers.background)
            .observeOn(create.factory.schedulers.main)
    }
}
