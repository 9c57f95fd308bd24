/*
 * Builds the state-transition functions the schedule MVI core applies. Each returns a function of
 * the previous state, and most ignore that state and return a fixed new one.
 */
package com.global.catchup.views.schedule

import com.global.guacamole.types.NetworkException
import com.global.guacamole.utils.DateUtils
import java.util.Date

object ScheduleReducers {

    fun successReducer(dates: List<Date>): (state: ScheduleState) -> ScheduleState.Data {
        return {
            // The default date is computed when the reducer runs, not when it is built, by passing
            // the current time through DateUtils.truncateDate.
            ScheduleState.Data(dates, DateUtils.truncateDate(Date()))
        }
    }

    fun loadingReducer(): (state: ScheduleState) -> ScheduleState.Loading {
        return {
            ScheduleState.Loading
        }
    }

    fun refreshingReducer(): (state: ScheduleState) -> ScheduleState.Refreshing {
        return {
            ScheduleState.Refreshing
        }
    }

    fun errorReducer(error: Throwable): (state: ScheduleState) -> ScheduleState.Error {
        return {
            // Only the NetworkException kind derived from the error is kept, and the throwable
            // itself is dropped.
            ScheduleState.Error(kind = NetworkException(error).kind)
        }
    }

    fun showScheduleDayReducer(): (state: ScheduleState) -> ScheduleState {
        return {
            it
        }
    }
}
