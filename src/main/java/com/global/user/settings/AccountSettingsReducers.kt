/*
 * Builds state-updating functions, one per action, each mapping the previous state to the next
 * one.
 */
package com.global.user.settings

import com.global.guacamole.data.signin.UserAccountDetails

import java8.util.Optional

internal object AccountSettingsReducers {
    /**
     * A present Optional sets signedIn true and stores its details; an empty one gives false and
     * null details.
     */
    fun getAccountDetailsReducer(user: Optional<UserAccountDetails>): (AccountSettingsState) -> AccountSettingsState = { state ->
        state.copy(signedIn = user.isPresent, accountDetails = user.orElse(null))
    }

    /**
     * Navigation is handled elsewhere, so state passes through unchanged.
     */
    fun getSignInNavigationReducer(): (AccountSettingsState) -> AccountSettingsState = { state ->
        state
    }

    fun getViewProfileReducer(): (AccountSettingsState) -> AccountSettingsState = { state ->
        state
    }
}
