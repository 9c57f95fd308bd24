/*
 * User actions the schedule screen sends to its presenter: initial load, pull-to-refresh and
 * tapping a date.
 */
package com.global.catchup.views.schedule

import com.global.guacamole.mvi.MviIntent
import java.util.Date

sealed class ScheduleIntent : MviIntent {
    object InitialIntent : ScheduleIntent()
    object PullToRefreshIntent : ScheduleIntent()

    data class DateClicked(val date: Date) : ScheduleIntent()
}
