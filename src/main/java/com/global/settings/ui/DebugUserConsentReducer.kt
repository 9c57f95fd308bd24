/*
 * Maps every debug user-consent click action to SettingsReducers.emptyReducer() and ignores the
 * activity the action carries.
 */
package com.global.settings.ui

internal object DebugUserConsentReducer : Function1<SettingsAction.DebugUserConsentClicked, (SettingsState) -> SettingsState> {
    override fun invoke(
        it: SettingsAction.DebugUserConsentClicked
    ): (SettingsState) -> SettingsState {
        return SettingsReducers.emptyReducer()
    }
}
