/*
 * Holds whether a user is signed in and their account details, with a signed-out default.
 */
package com.global.user.settings

import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.mvi.MviState

internal data class AccountSettingsState(
    var signedIn: Boolean,
    var accountDetails: UserAccountDetails?
) : MviState {
    companion object {
        /**
         * Starting state before any details load.
         */
        val SIGNED_OUT = AccountSettingsState(signedIn = false, accountDetails = null)
    }
}
