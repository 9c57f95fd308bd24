/*
 * Outcome of an email sign-up: the new account, or a converted Gigya error.
 */
package com.global.user.gigya

import com.global.guacamole.data.signin.UserAccountDetails
import com.global.user.gigya.error.GigyaCustomError

interface SignUpListener {
    fun onSuccess(account: UserAccountDetails)
    fun onSignUpFailed(error: GigyaCustomError)
}
