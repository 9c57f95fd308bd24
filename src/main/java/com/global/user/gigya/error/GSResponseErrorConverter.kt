/*
 * Gives the default Gigya error mapping that the other converters extend. It resolves the title
 * resource id to text and keeps the SDK's code and localized message.
 */
package com.global.user.gigya.error

import com.gigya.android.sdk.network.GigyaError
import com.global.core.IResourceProvider
import com.global.user.R
import com.global.user.gigya.SocialProvider

open class GSResponseErrorConverter(protected val resourceProvider: IResourceProvider) :
    IGSResponseErrorConverter {

    override fun toError(
        loginProvider: SocialProvider,
        error: GigyaError?,
        title: Int
    ): GigyaCustomError {
        // A null error yields code 404 and the generic something-went-wrong message.
        val errorCode = error?.errorCode ?: 404
        val title = resourceProvider.getString(title)
        val message = error?.localizedMessage
            ?: resourceProvider.getString(R.string.something_went_wrong)
        return GigyaCustomError(errorCode, title, message)
    }
}
