/*
 * Turns a subscribe action into a stream of state reducers. If the sign-in gate is required, it
 * emits only a gate reducer. Otherwise it subscribes to each episode emitted, pairs the response
 * with the brand's localisation details and passes that pair through localizationCheck, whose
 * nullable result goes to the snackbar side effect. The pressed-subscribe reducer goes out first,
 * and any error ends the stream with one reducer from onSubscriptionError.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.data.bff.catchup.CatchUpEpisode
import com.global.guacamole.data.bff.subsync.UpdatesResponse
import com.global.guacamole.data.services.LocalizationDetailsDTO
import io.reactivex.Observable

class SubscribeActionHandler(
    private val factory: EpisodeMviCoreFactory,
    private val episodeObservable: Observable<CatchUpEpisode>,
    private val localizationCheck: (Pair<UpdatesResponse, LocalizationDetailsDTO>) -> Pair<String, String>?
) : (EpisodeAction.SubscribeAction) -> Observable<(EpisodeState) -> EpisodeState> {
    override fun invoke(action: EpisodeAction.SubscribeAction) =
        if (factory.catchUpInteractor.shouldShowSignInGate()) {
            Observable.just(EpisodeReducers.signInGateReducer(showGateForSubscribe = true))
        } else {
            episodeObservable
                .flatMapSingle { factory.catchUpInteractor.subscribeTo(it) }
                .flatMapSingle { updatesWithUserStatus ->
                    factory.localizationModel
                        .getDetails(factory.getBrand())
                        .map { Pair(updatesWithUserStatus, it) }
                }.map { updatesWithLocalized ->
                    // Tell the user when the subscription's localisation differs from the current one
                    val updates = localizationCheck(updatesWithLocalized)
                    factory.episodeSideEffects.showDifferentLocalisationSnackBar(updates)
                    // For each episode, the last reducer decides whether the autodownloads dialog
                    // is shown.
                    EpisodeReducers.autodownloadsDialogReducer(factory.catchUpInteractor.shouldShowAutodownloadsDialog())
                }
                .startWith(EpisodeReducers.pressedSubscribeReducer())
                .onErrorReturn { factory.onSubscriptionError(it, true) }
                .subscribeOn(factory.schedulers.background)
                .observeOn(factory.schedulers.main)
        }
}
