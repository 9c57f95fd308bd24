/*
 * Turns one brand-click action into state reducers, running the brand navigation side effect along
 * the way.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviCore
import io.reactivex.Observable

class BrandSettingClickedPipeline(private val core: MviCore<SettingsState, SettingsIntent, SettingsAction>) :
    (SettingsAction.BrandSettingClicked) -> Observable<(SettingsState) -> SettingsState> {

    /**
     * publish lets the side effect and the reducer map share one subscription to the single
     * action.
     */
    override fun invoke(action: SettingsAction.BrandSettingClicked) =
        Observable
            .just(action)
            .publish(BrandSettingClickedSideEffect<SettingsAction.BrandSettingClicked>())
            .map(BrandSettingClickedReducer)
}
