/*
 * Maps the signed-out branch's placeholder true to the empty reducer, so showing sign-in yields
 * exactly one reducer.
 */
package com.global.settings.ui

import io.reactivex.functions.Function

internal object SignInShownMapper : Function<Boolean, (SettingsState) -> SettingsState> {
    override fun apply(it: Boolean): (SettingsState) -> SettingsState {
        return SettingsReducers.emptyReducer()
    }
}
