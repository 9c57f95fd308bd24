/*
 * Maps Gigya sign-in failures to GigyaCustomError values, choosing the text by error code and, for
 * some codes, by login provider and network state. toError picks the case, notTalking chooses
 * between an offline message and a provider-specific one, and the buildErrorString overloads
 * resolve resources with signin_error as the usual title. Codes it does not single out fall
 * through to the base converter, always with signin_error as the title whatever title was passed
 * in.
 */
package com.global.user.gigya.error

import com.gigya.android.sdk.network.GigyaError
import com.global.core.ConnectivityManagerWrapper
import com.global.core.IResourceProvider
import com.global.user.R
import com.global.user.gigya.SocialProvider
import java.util.Locale

class SignInErrorConverter(
    resourceProvider: IResourceProvider,
    private val connectivityManagerWrapper: ConnectivityManagerWrapper
) : GSResponseErrorConverter(resourceProvider), ISignInErrorConverter {

    override fun toError(
        loginProvider: SocialProvider,
        error: GigyaError?,
        title: Int
    ): GigyaCustomError {
        val errorCode = error?.errorCode

        return when {
            // Both codes give the same result: title signin_error, text
            // gigya_incorrect_login_or_password.
            errorCode == 400002 || errorCode == 403042 -> {
                buildErrorString(
                    errorCode,
                    R.string.gigya_incorrect_login_or_password
                )
            }

            errorCode == 500026 -> {
                notTalking(loginProvider, errorCode)
            }

            errorCode == 400006 -> {
                // For 400006 the provider decides: Twitter gets the incorrect-email text, Facebook
                // gets the provider or connectivity message, and the rest get the base mapping.
                when (loginProvider) {
                    SocialProvider.TWITTER -> {
                        buildErrorString(
                            errorCode,
                            R.string.gigya_incorrect_email
                        )
                    }

                    SocialProvider.FACEBOOK -> {
                        notTalking(loginProvider, errorCode)
                    }

                    else -> {
                        super.toError(loginProvider, error, R.string.signin_error)
                    }
                }
            }

            else -> {
                super.toError(loginProvider, error, R.string.signin_error)
            }
        }
    }

    private fun notTalking(provider: SocialProvider?, errorCode: Int): GigyaCustomError {
        // Every call in this class passes a non-null provider, so only the offline state selects
        // the unable_to_connect branch.
        return if (provider == null || !connectivityManagerWrapper.isConnected()) {
            buildErrorString(
                errorCode,
                R.string.unable_to_connect,
                resourceProvider.getString(R.string.error_network_description)
            )
        } else {
            // Example: online with FACEBOOK, gigya_not_talking is formatted with "Facebook", built
            // from the enum name rather than its title.
            buildErrorString(
                errorCode,
                R.string.signin_error,
                String.format(
                    resourceProvider.getString(R.string.gigya_not_talking),
                    provider.name.capitalise()
                )
            )
        }
    }

    private fun String.capitalise(): String {
        val title = this
        val defaultLocale = Locale.getDefault()
        return title.substring(0, 1).uppercase(defaultLocale) + title.substring(1)
            .lowercase(defaultLocale)
    }

    private fun buildErrorString(errorCode: Int, subtext: Int): GigyaCustomError {
        return buildErrorString(
            errorCode,
            R.string.signin_error,
            resourceProvider.getString(subtext)
        )
    }

    private fun buildErrorString(errorCode: Int, title: Int, subText: String): GigyaCustomError =
        GigyaCustomError(
            errorCode,
            resourceProvider.getString(title),
            subText,
        )
}
