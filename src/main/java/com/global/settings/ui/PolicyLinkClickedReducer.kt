/*
 * Maps every policy-link action to SettingsReducers.emptyReducer(); opening the link happens in
 * the side effect.
 */
package com.global.settings.ui

import io.reactivex.functions.Function

object PolicyLinkClickedReducer :
    Function<SettingsAction.PolicyLinkClicked, (SettingsState) -> SettingsState> {
    override fun apply(it: SettingsAction.PolicyLinkClicked): (SettingsState) -> SettingsState {
        return SettingsReducers.emptyReducer()
    }
}
