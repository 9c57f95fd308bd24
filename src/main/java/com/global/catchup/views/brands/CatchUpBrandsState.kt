/*
 * Holds what the brands screen renders: the loaded brands, an optional network error kind, and two
 * flags separating first-page loading from pull-to-refresh.
 */
package com.global.catchup.views.brands

import com.global.catchup.api.CatchUpBrand
import com.global.guacamole.mvi.MviState
import com.global.guacamole.types.NetworkException

data class CatchUpBrandsState internal constructor(
    val schedule: List<CatchUpBrand>,
    val errorType: NetworkException.Kind?,
    val isLoading: Boolean,
    val isRefreshing: Boolean
) : MviState {
    companion object {
        /**
         * Starting point with no brands, no error and both flags off.
         */
        val DEFAULT_STATE = CatchUpBrandsState(
            schedule = emptyList(),
            errorType = null,
            isLoading = false,
            isRefreshing = false
        )
    }
}
