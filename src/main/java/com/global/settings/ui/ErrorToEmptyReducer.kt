/*
 * Turns any error into the settings empty reducer, whatever the throwable's type or message.
 */
package com.global.settings.ui

import io.reactivex.functions.Function

object ErrorToEmptyReducer : Function<Throwable, (SettingsState) -> SettingsState> {
    override fun apply(it: Throwable) = SettingsReducers.emptyReducer()
}
