/*
 * Answers a sign-in displayed action with a one-item stream holding the sign-in gate reducer,
 * called without flags.
 */
package com.global.catchup.views.episodedetail

import io.reactivex.Observable

object SignInDisplayedActionHandler : (EpisodeAction.SignInDisplayedAction) -> Observable<(EpisodeState) -> EpisodeState> {
    override fun invoke(action: EpisodeAction.SignInDisplayedAction) =
        Observable.just(EpisodeReducers.signInGateReducer())
}
