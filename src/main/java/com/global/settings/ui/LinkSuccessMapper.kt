/*
 * Maps each fetched link to stopLoading, ending the handler's loading. The link itself is opened
 * by the side effect.
 */
package com.global.settings.ui

import com.global.guacamole.data.bff.navigation.Link
import io.reactivex.functions.Function

internal object LinkSuccessMapper : Function<Link, (SettingsState) -> SettingsState> {
    override fun apply(it: Link): (SettingsState) -> SettingsState {
        return SettingsReducers.stopLoading()
    }
}
