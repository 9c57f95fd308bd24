/*
 * Outcome of saving account details: the updated details, or a converted Gigya error.
 */
package com.global.user.gigya

import com.global.guacamole.data.signin.UserAccountDetails
import com.global.user.gigya.error.GigyaCustomError

interface UserAccountDetailsUpdateListener {
    fun onSuccess(updatedDetails: UserAccountDetails)
    fun onUpdateFailed(error: GigyaCustomError)
}
