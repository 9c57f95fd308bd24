/*
 * Actions of the catch-up settings screen: a load, a change to the all-shows autodownload flag, or
 * a change to one show's flag.
 */
package com.global.catchup.views.settings

import com.global.db.CatchupShowSummary
import com.global.guacamole.mvi.MviAction

sealed class CatchUpSettingsAction : MviAction {
    object LoadSettingsAction: CatchUpSettingsAction()
    data class UpdateAllAutodownloadsAction(val autodownloadAll: Boolean): CatchUpSettingsAction()
    data class UpdateShowAutodownloadAction(val show: CatchupShowSummary, val autodownload: Boolean): CatchUpSettingsAction()
}
