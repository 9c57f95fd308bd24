/*
 * Adapts the catch-up click action to RxJava's Function for map, returning
 * SettingsReducers.emptyReducer() whatever the action.
 */
package com.global.settings.ui

import io.reactivex.functions.Function

internal object CatchupAutodownloadsClickedToEmptyReducer : Function<SettingsAction.CatchupAutodownloadsClicked, (SettingsState) -> SettingsState> {
    override fun apply(it: SettingsAction.CatchupAutodownloadsClicked): (SettingsState) -> SettingsState {
        return SettingsReducers.emptyReducer()
    }
}
