/*
 * Runs a social-provider sign-in through Gigya and finishes any pending registration before
 * reporting to the listener. login hands IGigyaApi.socialLogin a callback built by loginCallback,
 * which maps the SDK outcomes to success, failure, pending-registration and cancel lambdas. A
 * pending registration yields a regToken, which is used to fetch the account profile. Missing
 * fields are then filled in by the listener when there is no email, or by missingInfoHandler
 * otherwise. Both success routes end in onSuccess, which stores the user in signInUserModel before
 * notifying the listener.
 */
package com.global.user.gigya

import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.account.models.Profile
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver
import com.gigya.android.sdk.network.GigyaError
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.types.Logger
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.gigya.error.ISignInErrorConverter
import com.global.user.models.ISignInUserModel
import com.global.user.presenters.ISocialLoginHandler
import com.global.user.presenters.ISocialSignInListener
import com.global.user.presenters.SignInListener

internal class GigyaSocialLoginHandler(
    private val signInUserModel: ISignInUserModel,
    private val gigyaApi: IGigyaApi,
    private val errorConverter: ISignInErrorConverter,
    private val missingInfoHandler: IMissingInfoHandler) : ISocialLoginHandler {
    /**
     * Failures at this stage pass the provider to errorConverter so it can shape the error; cancel
     * forwards straight to the listener.
     */
    override fun login(
        provider: SocialProvider,
        listener: ISocialSignInListener
    ) {
        gigyaApi.socialLogin(provider, loginCallback(
            success = { onSuccess(it, listener) },
            failure = {
                listener.onSignInFailed(errorConverter.toError(provider, it))
            },
            pendingRegistration = { checkMissingFields(it, provider, listener) },
            cancel = listener::onCancel
        ))
    }

    /**
     * Shared by the direct login and the missing-info route, so both update the stored user and
     * the Braze user id before the listener sees success.
     */
    private fun onSuccess(account: UserAccountDetails, listener: ISocialSignInListener) {
        signInUserModel.setUserDetails(account)
        signInUserModel.changeBrazeUser(account.uid)
        listener.onSuccess(account)
    }

    private fun checkMissingFields(
        regToken: String,
        provider: SocialProvider,
        listener: ISocialSignInListener
    ) {
        // Fetches the pending account by its regToken so its profile can be checked for gaps.
        val params: Map<String, String> = mapOf("regToken" to regToken)
        gigyaApi.getAccount(
            params,
            accountCallback(success = { profile ->
                addMissingDetails(profile, regToken, listener, provider)
            },
            failure = {
                listener.onSignInFailed(errorConverter.toError(provider, it))
            }))
    }

    private fun addMissingDetails(
        profile: Profile,
        regToken: String,
        listener: ISocialSignInListener,
        provider: SocialProvider
    ) {
        val missingDetails = mutableMapOf<String, String>()
        // A blank or null gender is filled with "u". For example, gender "" gives missingDetails
        // {gender=u}, while gender "m" leaves the map empty.
        if (profile.gender.isNullOrEmpty()) {
            missingDetails["gender"] = "u"
        }
        val info = GigyaExtraInfo(regToken, provider, missingDetails)
        // Without an email the flow stops here and the listener must collect it, receiving info
        // with the regToken, provider and extra fields for the next step; otherwise
        // missingInfoHandler completes registration directly.
        if (profile.email.isNullOrEmpty()) {
            listener.onRequireEmail(info)
        } else {
            missingInfoHandler
                .provideMissingInfo(
                    info,
                    object : SignInListener {
                        override fun onSuccess(account: UserAccountDetails) {
                            // The qualified call runs the class's onSuccess, not this listener's
                            // own method of the same name.
                            this@GigyaSocialLoginHandler.onSuccess(account, listener)
                        }

                        override fun onSignInFailed(description: GigyaCustomError) {
                            listener.onSignInFailed(description)
                        }
                    }
                )
        }
    }

    /**
     * Adapts Gigya's multi-outcome login callback into four lambdas so login can wire each outcome
     * in one place.
     */
    private fun loginCallback(
        success: (UserAccountDetails) -> Unit,
        failure: (GigyaError?) -> Unit,
        pendingRegistration: (String) -> Unit,
        cancel: () -> Unit
    ): GigyaLoginCallback<GigyaAccount?> {
        return object : GigyaLoginCallback<GigyaAccount?>() {
            override fun onSuccess(resp: GigyaAccount?) {
                LOG.d("socialLogin onSuccess: ${resp?.toString()}")
                when {
                    // A null account counts as a failure with no GigyaError.
                    resp == null -> failure(null)
                    else -> success(GigyaLocalAccountHelper.parseGigyaAccount(resp))
                }
            }

            override fun onPendingRegistration(
                response: GigyaApiResponse,
                resolver: IPendingRegistrationResolver
            ) {
                LOG.d("socialLogin onPendingRegistration: $response")
                when {
                    // An empty regToken cannot drive checkMissingFields, so it is reported as a
                    // failure with no error.
                    resolver.regToken.isNotEmpty() ->
                        pendingRegistration(resolver.regToken)

                    else -> failure(null)
                }
            }

            override fun onError(error: GigyaError?) {
                LOG.e("socialLogin onError: $error")
                failure(error)
            }

            override fun onOperationCanceled() {
                LOG.d("socialLogin onOperationCanceled")
                cancel()
            }
        }
    }

    /**
     * Only the profile is passed on; a null account and an account without a profile both go to
     * failure(null).
     */
    private fun accountCallback(
        success: (Profile) -> Unit,
        failure: (GigyaError?) -> Unit
    ): GigyaLoginCallback<GigyaAccount?> {
        return object : GigyaLoginCallback<GigyaAccount?>() {
            override fun onSuccess(account: GigyaAccount?) {
                val profile = account?.profile

                when (profile) {
                    null -> failure(null)
                    else -> success(profile)
                }
            }

            override fun onError(error: GigyaError?) {
                failure(error)
            }
        }
    }

    companion object {
        private val LOG = Logger.FACTORY.create("GIG-", GigyaSocialLoginHandler::class.java)
    }
}
