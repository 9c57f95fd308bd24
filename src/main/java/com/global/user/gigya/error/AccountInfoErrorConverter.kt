/*
 * Turns account-info Gigya errors into GigyaCustomError values. Code 403042 and codes in
 * UNAUTHORIZED_USER_ERRORS get fixed resource messages, and every other case goes to the base
 * converter. In those custom results the SDK's localized message fills the title slot.
 */
package com.global.user.gigya.error

import com.gigya.android.sdk.network.GigyaError
import com.global.core.IResourceProvider
import com.global.user.R
import com.global.user.gigya.SocialProvider
import com.global.user.gigya.UNAUTHORIZED_USER_ERRORS

class AccountInfoErrorConverter(resourceProvider: IResourceProvider) :
    GSResponseErrorConverter(resourceProvider), IAccountInfoErrorConverter {

    override fun toError(
        loginProvider: SocialProvider,
        error: GigyaError?,
        title: Int
    ): GigyaCustomError {
        val errorCode = error?.errorCode
        return when {
            // errorCode equals 403042 only when error is non-null, so the !! here cannot throw.
            errorCode == 403042 -> {
                GigyaCustomError(
                    error!!.errorCode,
                    error.localizedMessage,
                    resourceProvider.getString(R.string.gigya_incorrect_old_password)
                )
            }
            UNAUTHORIZED_USER_ERRORS.contains(errorCode) -> {
                if (error != null) {
                    GigyaCustomError(
                        error.errorCode,
                        error.localizedMessage,
                        resourceProvider.getString(R.string.gigya_session_expired)
                    )
                } else {
                    // A null error reaches this branch only if UNAUTHORIZED_USER_ERRORS contains
                    // null; the base converter then yields code 404.
                    super.toError(loginProvider, error, title)
                }
            }
            else -> {
                super.toError(loginProvider, error, title)
            }
        }
    }
}
