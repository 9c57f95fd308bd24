/*
 * Builds functions that swap a new item list into the state and record whether the
 * all-autodownloads switch caused it.
 */
package com.global.catchup.views.settings

import androidx.annotation.CheckResult

object CatchUpSettingsReducers {

    @CheckResult
    fun onItemsReadyReducer(items: List<SettingsItem>): (CatchUpSettingsState) -> CatchUpSettingsState {
        return { state -> state.copy(items = items, allAutodownloadsRefresh = false) }
    }

    /**
     * This is the only reducer here that sets allAutodownloadsRefresh to true.
     */
    @CheckResult
    fun allAutodownloadsReducer(items: List<SettingsItem>): (CatchUpSettingsState) -> CatchUpSettingsState {
        return { state -> state.copy(items = items, allAutodownloadsRefresh = true) }
    }

}
