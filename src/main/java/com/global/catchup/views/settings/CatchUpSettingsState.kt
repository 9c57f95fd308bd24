/*
 * Immutable screen state holding the rows and a flag for an all-shows autodownload refresh.
 */
package com.global.catchup.views.settings

import com.global.guacamole.mvi.MviState

data class CatchUpSettingsState(
    val items: List<SettingsItem>,
    val allAutodownloadsRefresh: Boolean,
) : MviState {
    companion object {
        val DEFAULT_STATE = CatchUpSettingsState(emptyList(), false)
    }
}
