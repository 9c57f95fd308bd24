/*
 * Maps each SourcePointParams to the empty reducer. Opening consent with those params is done by
 * SourcePointSideEffect, not here.
 */
package com.global.settings.ui

import com.global.userconsent.sourcepoint.SourcePointParams
import io.reactivex.functions.Function

internal object SourcePointSuccessMapper : Function<SourcePointParams, (SettingsState) -> SettingsState> {
    override fun apply(
        it: SourcePointParams
    ): (SettingsState) -> SettingsState {
        return SettingsReducers.emptyReducer()
    }
}
