/*
 * Intents for the catch-up settings screen: load the settings, switch autodownload for one show,
 * or switch it for all shows.
 */
package com.global.catchup.views.settings

import com.global.db.CatchupShowSummary
import com.global.guacamole.mvi.MviIntent

sealed class CatchUpSettingsIntent : MviIntent {
    object LoadSettingsIntent : CatchUpSettingsIntent()
    data class ShowAutodownloadToggled(val show: CatchupShowSummary, val autodownload: Boolean) : CatchUpSettingsIntent()
    data class AllAutodownloadsToggled(val autodownloadAll: Boolean) : CatchUpSettingsIntent()
}
