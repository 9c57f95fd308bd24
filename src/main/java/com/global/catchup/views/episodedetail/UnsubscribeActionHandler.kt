/*
 * Turns an unsubscribe action into state reducers: only a gate reducer when sign-in is required,
 * or else one unsubscribe call for each emitted episode, with each response mapped to the
 * no-changes reducer.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import io.reactivex.Observable

class UnsubscribeActionHandler(
    private val factory: EpisodeMviCoreFactory,
    private val episodeObservable: Observable<CatchUpEpisode>
) : (EpisodeAction.UnsubscribeAction) -> Observable<(EpisodeState) -> EpisodeState> {
    override fun invoke(action: EpisodeAction.UnsubscribeAction) =
        if (factory.catchUpInteractor.shouldShowSignInGate()) {
            Observable.just(EpisodeReducers.signInGateReducer(showGateForUnsubscribe = true))
        } else {
            episodeObservable
                .flatMapSingle { factory.catchUpInteractor.unsubscribeFrom(it) }
                .map(NoChangesMapper)
                .startWith(EpisodeReducers.pressedSubscribeReducer())
                .onErrorReturn { factory.onSubscriptionError(it, showGateForUnsubscribe = true) }
                .subscribeOn(factory.schedulers.background)
                .observeOn(factory.schedulers.main)
        }
}
