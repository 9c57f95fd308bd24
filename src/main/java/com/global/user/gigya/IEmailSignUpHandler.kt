/*
 * Registers an email account with a password and a marketing opt-in. The feature configuration may
 * be null, and the outcome arrives on the listener.
 */
package com.global.user.gigya

import com.global.guacamole.data.services.GigyaFeatureDTO
import com.global.guacamole.data.signin.UserAccountDetails

interface IEmailSignUpHandler {
    fun register(account: UserAccountDetails, password: String, marketingPreferences: Boolean,
                 gigyaFeatureDTO: GigyaFeatureDTO?, listener: SignUpListener)
}
