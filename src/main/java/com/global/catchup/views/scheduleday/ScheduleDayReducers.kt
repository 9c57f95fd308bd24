/*
 * Each factory method captures its input and returns a Reducer that builds the next
 * ScheduleDayState from the previous one with copy. Fields a reducer does not name keep their old
 * values.
 */
package com.global.catchup.views.scheduleday

import com.global.guacamole.types.NetworkException

internal object ScheduleDayReducers {

    /**
     * Clears both loading flags and any earlier error, so a success that follows a failure leaves
     * no stale error kind.
     */
    fun successReducer(episodes: List<ScheduleEpisodeItem>): Reducer<ScheduleDayState> = { previousState ->
        previousState.copy(
            loading = false,
            refreshing = false,
            episodes = episodes,
            error = null
        )
    }

    fun successOnAirNowReducer(onAirNowState: Boolean): Reducer<ScheduleDayState> = { previousState ->
        previousState.copy(onAirNowState = onAirNowState)
    }

    /**
     * Keeps the previously loaded episodes. Only the flags and the error kind change.
     */
    fun errorReducer(error: Throwable): Reducer<ScheduleDayState> = { previousState ->
        previousState.copy(
            loading = false,
            refreshing = false,
            error = NetworkException(error).kind
        )
    }

    /**
     * Only sets the flag. The success or error reducer clears it again.
     */
    fun loadingReducer(): Reducer<ScheduleDayState> = { previousState ->
        previousState.copy(loading = true)
    }

    fun refreshingReducer(): Reducer<ScheduleDayState> = { previousState ->
        previousState.copy(refreshing = true)
    }

    fun backgroundColorReducer(colorRes: Int? = null): Reducer<ScheduleDayState> = { previousState ->
        previousState.copy(backgroudColorRes = colorRes)
    }

    fun showEpisodeReducer(): Reducer<ScheduleDayState> = { state -> state }

    fun playLiveRadioReducer(): Reducer<ScheduleDayState> = { state -> state }
}
