/*
 * Enumerates the schedule screen states. Only Data carries the loaded dates plus a default date,
 * and Error carries just a network error kind.
 */
package com.global.catchup.views.schedule

import com.global.guacamole.mvi.MviState
import com.global.guacamole.types.NetworkException
import java.util.Date

sealed class ScheduleState : MviState {

    object Loading : ScheduleState()

    object Refreshing : ScheduleState()

    data class Data(val dates: List<Date>, val defaultDate: Date) : ScheduleState()

    data class Error(val kind: NetworkException.Kind) : ScheduleState()

    object Empty : ScheduleState()
}
