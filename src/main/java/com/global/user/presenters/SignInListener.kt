/*
 * Outcome of a sign-in: the signed-in account, or a converted Gigya error.
 */
package com.global.user.presenters

import com.global.guacamole.data.signin.UserAccountDetails
import com.global.user.gigya.error.GigyaCustomError

interface SignInListener {
    fun onSuccess(account: UserAccountDetails)
    fun onSignInFailed(description: GigyaCustomError)
}
