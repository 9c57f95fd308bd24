/*
 * Fetches the account details as a Maybe, which can complete without a value.
 */
package com.global.user.gigya

import com.global.guacamole.data.signin.UserAccountDetails
import io.reactivex.Maybe

interface IGetAccountInfoHandler {
    fun getUserInfoMaybe(): Maybe<UserAccountDetails>
}
