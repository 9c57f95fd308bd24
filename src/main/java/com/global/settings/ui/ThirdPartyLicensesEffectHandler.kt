/*
 * Handles a ThirdPartyLicensesClicked action by emitting it once, published so the navigation to
 * the licenses screen and the pass-through branch share that emission. Each merged item becomes
 * the empty reducer.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.Effects
import com.global.guacamole.mvi.MviCore
import io.reactivex.Observable

class ThirdPartyLicensesEffectHandler(private val core: MviCore<SettingsState, SettingsIntent, SettingsAction>) :
    (SettingsAction.ThirdPartyLicensesClicked) -> Observable<(SettingsState) -> SettingsState> {
    /**
     * The action itself is the published item, since the navigation needs no payload.
     */
    override fun invoke(it: SettingsAction.ThirdPartyLicensesClicked): Observable<(SettingsState) -> SettingsState> =
        Observable.just(it).publish { actions ->
            Observable.merge(
                Effects(actions, SettingsAction.ThirdPartyLicensesClicked::class)
                    .navigation { navigate(SettingsEffects.Open3rdPartyLicenses) }
                    .toObservable(),
                actions
            )
        }.map { SettingsReducers.emptyReducer() }
}
