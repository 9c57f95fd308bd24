/*
 * Immutable hub screen state that the reducers copy; DEFAULT_STATE starts with isLoading true and
 * no data or error.
 */
package com.global.brandhub

import com.global.guacamole.mvi.MviState
import com.global.guacamole.types.NetworkException

data class BrandHubState (
    val data: Data? = null,
    val errorType: NetworkException.Kind? = null,
    val isLoading: Boolean = false,
    val showMyRadio:Boolean = false
): MviState {
    companion object {
        val DEFAULT_STATE = BrandHubState(
            isLoading = true
        )
    }
}
