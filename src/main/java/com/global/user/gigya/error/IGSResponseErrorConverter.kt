/*
 * Sets the contract for mapping a nullable Gigya error to GigyaCustomError; the title defaults to
 * the generic something-went-wrong string.
 */
package com.global.user.gigya.error

import com.gigya.android.sdk.network.GigyaError
import com.global.user.R
import com.global.user.gigya.SocialProvider

interface IGSResponseErrorConverter {
    fun toError(
        loginProvider: SocialProvider,
        error: GigyaError?,
        title: Int = R.string.something_went_wrong
    ): GigyaCustomError
}
