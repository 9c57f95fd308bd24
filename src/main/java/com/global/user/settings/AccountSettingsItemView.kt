package com.global.user.settings

import com.global.guacamole.data.signin.UserAccountDetails

/**
 * The account row as the widget adapter drives it: account details when signed in, the sign-in
 * button when not.
 */
internal interface AccountSettingsItemView {
    /**
     * Each call sets the whole row for one sign-in state.
     */
    fun setSignedInAccountDetails(accountDetails: UserAccountDetails)
    fun setSignedOut()
}
