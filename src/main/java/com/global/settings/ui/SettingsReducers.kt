/*
 * Builds reducers for the settings screen. Each function returns a lambda that takes a
 * SettingsState and returns a new state made with copy, touching only the named fields.
 * emptyReducer returns its input, so an action can finish without changing state.
 */
package com.global.settings.ui

import com.global.guacamole.data.signin.SignInLinksDTO
import com.global.stations.StationItem

object SettingsReducers {

    fun stopLoading() = { state: SettingsState ->
        state.copy(loading = false)
    }

    fun emptyReducer() = { state: SettingsState ->
        state
    }

    fun data(items: List<StationItem>) = { state: SettingsState ->
        state.copy(stationItems = items)
    }

    /**
     * Replaces four fields at once. Passing null for links clears any links already held in state.
     */
    fun generalSettings(
        userConsentEnabled: Boolean,
        links: SignInLinksDTO?,
        alexaEnabled: Boolean,
        downloadOverMeteredNetwork: Boolean
    ) = { state: SettingsState ->
        state.copy(
            links = links,
            userConsentEnabled = userConsentEnabled,
            downloadOverMeteredNetwork = downloadOverMeteredNetwork,
            alexaEnabled = alexaEnabled
        )
    }

    fun downloadOverMeteredNetwork(enabled: Boolean) = { state: SettingsState ->
        state.copy(downloadOverMeteredNetwork = enabled)
    }

    fun loading() = { state: SettingsState ->
        state.copy(loading = true)
    }
}
