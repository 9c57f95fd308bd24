/*
 * Two actions: fetch the brand list, flagged when a refresh triggered it, or show a chosen brand's
 * schedule.
 */
package com.global.catchup.views.brands

import com.global.catchup.api.CatchUpBrand
import com.global.guacamole.mvi.MviAction

sealed class CatchUpBrandsAction : MviAction {
    data class GetBrandsAction(val fromRefresh: Boolean = false) : CatchUpBrandsAction()
    data class ShowScheduleAction(val goToBrandSchedule: CatchUpBrand) : CatchUpBrandsAction()
}
