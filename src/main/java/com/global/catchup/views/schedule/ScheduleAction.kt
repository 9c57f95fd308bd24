/*
 * Actions for the schedule screen: show one chosen day, or load the dates, with a flag for a
 * refresh.
 */
package com.global.catchup.views.schedule

import com.global.guacamole.mvi.MviAction

import java.util.Date

sealed class ScheduleAction : MviAction {
    data class ShowScheduleDayAction(val date: Date): ScheduleAction()
    data class GetDatesAction(val fromRefresh: Boolean = false): ScheduleAction()
}
