/*
 * Holds the account, if one has loaded, and a loading flag; DEFAULT_STATE has no account and is
 * not loading.
 */
package com.global.user.presenters

import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.mvi.MviState

data class AdditionalDataState(
        val account: UserAccountDetails? = null,
        var loading: Boolean = false
): MviState {
    companion object {
        val DEFAULT_STATE = AdditionalDataState()
    }
}
