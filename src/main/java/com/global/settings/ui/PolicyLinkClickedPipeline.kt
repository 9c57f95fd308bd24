/*
 * Turns one policy-link action into state reducers, running the external-link navigation side
 * effect along the way.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviCore
import io.reactivex.Observable

class PolicyLinkClickedPipeline(private val core: MviCore<SettingsState, SettingsIntent, SettingsAction>) :
    (SettingsAction.PolicyLinkClicked) -> Observable<(SettingsState) -> SettingsState> {

    /**
     * publish lets the side effect and the reducer map share one subscription to the single
     * action.
     */
    override fun invoke(action: SettingsAction.PolicyLinkClicked) =
        Observable
            .just(action)
            .publish(PolicyLinkClickedSideEffect<SettingsAction.PolicyLinkClicked>())
            .map(PolicyLinkClickedReducer)
}
