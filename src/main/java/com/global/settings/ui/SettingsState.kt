/*
 * Holds the immutable settings screen state, whose fields reducers replace through copy. Every
 * field has a default, so DEFAULT_STATE has no stations, no links and every flag false.
 */
package com.global.settings.ui

import com.global.guacamole.data.signin.SignInLinksDTO
import com.global.guacamole.mvi.MviState
import com.global.stations.StationItem

data class SettingsState(
    val stationItems: List<StationItem> = emptyList(),
    val appVersion: String = "",
    val links: SignInLinksDTO? = null,
    val userConsentEnabled: Boolean = false,
    val downloadOverMeteredNetwork: Boolean = false,
    val alexaEnabled: Boolean = false,
    val loading: Boolean = false
) : MviState {
    companion object {
        val DEFAULT_STATE =
            SettingsState()
    }
}
