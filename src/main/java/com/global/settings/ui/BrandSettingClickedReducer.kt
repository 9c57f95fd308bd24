/*
 * Maps every brand-click action to SettingsReducers.emptyReducer(), ignoring its contents;
 * navigation happens in the side effect instead.
 */
package com.global.settings.ui

import io.reactivex.functions.Function

object BrandSettingClickedReducer :
    Function<SettingsAction.BrandSettingClicked, (SettingsState) -> SettingsState> {
    override fun apply(it: SettingsAction.BrandSettingClicked): (SettingsState) -> SettingsState {
        return SettingsReducers.emptyReducer()
    }
}
