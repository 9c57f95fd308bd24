/*
 * Immutable state for one schedule day that reducers replace with copies. EMPTY_STATE holds every
 * default: idle, no episodes, no error, no colour.
 */
package com.global.catchup.views.scheduleday

import com.global.guacamole.mvi.MviState
import com.global.guacamole.types.NetworkException

data class ScheduleDayState(
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val episodes: List<ScheduleEpisodeItem> = listOf(),
    val onAirNowState: Boolean = false,
    val error: NetworkException.Kind? = null,
    val backgroudColorRes: Int? = null
): MviState {
    companion object {
        val EMPTY_STATE: ScheduleDayState = ScheduleDayState()
    }
}
