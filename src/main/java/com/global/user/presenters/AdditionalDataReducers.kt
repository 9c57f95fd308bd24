/*
 * Builds state-transforming functions for AdditionalDataState; each returns a lambda that copies
 * the previous state and changes only the account or the loading flag.
 */
package com.global.user.presenters

import com.global.guacamole.data.signin.UserAccountDetails

object AdditionalDataReducers {

    fun onAccountReady(account: UserAccountDetails): (AdditionalDataState) -> AdditionalDataState = { state ->
        state.copy(
                account = account
        )
    }

    fun loading(): (AdditionalDataState) -> AdditionalDataState = { previousState ->
        previousState.copy(loading = true)
    }

    fun empty(): (AdditionalDataState) -> AdditionalDataState = { previousState ->
        previousState.copy(loading = false)
    }
}
