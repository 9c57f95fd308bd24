/*
 * Builds state transitions: each reducer takes its input and returns a lambda that maps the old
 * brands state to a new one via copy, leaving unnamed fields as they were.
 */
package com.global.catchup.views.brands

import com.global.catchup.api.CatchUpBrand
import com.global.guacamole.types.NetworkException

internal object CatchUpBrandsReducers {

    fun onBrandsSuccessReducer(brands: List<CatchUpBrand>) = { state: CatchUpBrandsState ->
        state.copy(schedule = brands, errorType = null, isLoading = false, isRefreshing = false)
    }

    /**
     * The previously loaded schedule is kept, so a failed refresh still shows the old list; only
     * the error kind is stored and both loading flags are cleared.
     */
    fun onBrandsErrorReducer(error: Throwable) = { state: CatchUpBrandsState ->
        state.copy(errorType = NetworkException(error).kind, isLoading = false, isRefreshing = false)
    }

    fun refreshEventReducer() = { state: CatchUpBrandsState ->
        state.copy(isLoading = false, isRefreshing = true)
    }

    fun loadEventReducer() = { state: CatchUpBrandsState ->
        state.copy(isLoading = true, isRefreshing = false)
    }

    /**
     * Identity transition: the state comes back unchanged, so an event reduced here alters nothing
     * on screen.
     */
    fun showScheduleReducer() = { state: CatchUpBrandsState ->
        state
    }
}
