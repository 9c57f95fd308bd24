/*
 * Maps change-password Gigya errors: code 403042 gets the incorrect-old-password message, with the
 * SDK's localized message as title, while any other code, or a null error, goes to the base
 * converter.
 */
package com.global.user.gigya.error

import com.gigya.android.sdk.network.GigyaError
import com.global.core.IResourceProvider
import com.global.user.R
import com.global.user.gigya.SocialProvider

class ChangePasswordErrorConverter(resourceProvider: IResourceProvider) :
    GSResponseErrorConverter(resourceProvider), IChangePasswordErrorConverter {

    override fun toError(loginProvider: SocialProvider, error: GigyaError?, title: Int): GigyaCustomError =
        when (error?.errorCode) {
            403042 -> {
                GigyaCustomError(
                    error!!.errorCode,
                    error.localizedMessage,
                    resourceProvider.getString(R.string.gigya_incorrect_old_password)
                )
            }
            else -> super.toError(loginProvider, error, title)
        }
}
