/*
 * Maps any throwable to the empty reducer, and the error itself is not reported.
 */
package com.global.settings.ui

import io.reactivex.functions.Function

internal object SourcePointErrorMapper : Function<Throwable, (SettingsState) -> SettingsState> {
    override fun apply(it: Throwable): (SettingsState) -> SettingsState {
        return SettingsReducers.emptyReducer()
    }
}
