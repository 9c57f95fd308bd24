/*
 * Handles a ProvideFeedback action by building a FeedbackInfo from the configured feedback email
 * and subject plus the app version. It turns that into a stream of state reducers. The info is
 * published so the navigation effect and the pass-through branch share one upstream emission.
 * Every item of the merged stream becomes the empty reducer.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.Effects
import com.global.guacamole.mvi.MviCore
import com.global.settings.FeedbackInfo
import io.reactivex.Observable

class FeedbackEffectHandler(
    private val outer: SettingsPresenterProcessor,
    private val core: MviCore<SettingsState, SettingsIntent, SettingsAction>
) : (SettingsAction.ProvideFeedback) -> Observable<(SettingsState) -> SettingsState> {
    override fun invoke(it: SettingsAction.ProvideFeedback): Observable<(SettingsState) -> SettingsState> {

        // Observable.just takes the config value as it is when invoke runs, rather than deferring
        // the read to subscription.
        val feedbackInfoObservable = Observable.just(outer.globalConfigInteractor.features.feedback)
            .map { FeedbackInfo(it.email, it.subject, outer.versionUtils.appVersion) }

        // Opens the feedback screen as a side effect while passing the info through.
        return feedbackInfoObservable.publish { feedback ->
            Observable.merge(
                Effects(feedback, FeedbackInfo::class)
                    .navigation { navigate(SettingsEffects.OpenFeedback(it)) }
                    .toObservable(),
                feedback
            )
        }.map {
            // Whatever either merged branch emits, the reducer is the same.
            SettingsReducers.emptyReducer()
        }
    }
}
