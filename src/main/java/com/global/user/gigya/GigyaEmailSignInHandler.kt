/*
 * Signs a user in with email and password through the Gigya API. signIn wraps login with two
 * lambdas. On success, the returned Gigya account is parsed into UserAccountDetails, saved in the
 * sign-in model, the Braze user is switched to its uid, and only then is the listener notified. On
 * failure, the Gigya error is converted into a sign-in failure.
 */
package com.global.user.gigya

import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.types.Logger
import com.global.user.gigya.error.ISignInErrorConverter
import com.global.user.models.ISignInUserModel
import com.global.user.presenters.IEmailSignInHandler
import com.global.user.presenters.SignInListener

/**
 * User Login
 */
internal class GigyaEmailSignInHandler(private val signInUserModel: ISignInUserModel,
                                       private val gigyaApi: IGigyaApi,
                                       private val errorConverter: ISignInErrorConverter) : IEmailSignInHandler {

    override fun signIn(email: String, password: String, listener: SignInListener) {
        // Every failure is converted with SocialProvider.LOCAL, unlike sign-up, which takes the
        // provider from the account being registered.
        login(email, password, { onSuccess(it, listener) },
            { listener.onSignInFailed(errorConverter.toError(SocialProvider.LOCAL, it)) })
    }

    /**
     * The order matters: by the time the listener hears of success, the model already holds the
     * account and the Braze user has changed.
     */
    private fun onSuccess(account: UserAccountDetails, listener: SignInListener) {
        signInUserModel.setUserDetails(account)
        signInUserModel.changeBrazeUser(account.uid)
        listener.onSuccess(account)
    }

    private fun login(email: String, password: String,
                                success: (account: UserAccountDetails) -> Unit,
                                failure: (error: GigyaError?) -> Unit) {

        gigyaApi.login(email, password, object : GigyaLoginCallback<GigyaAccount?>() {
            override fun onSuccess(accountDetails: GigyaAccount?) {
                LOG.d("login onSuccess: ${accountDetails?.toString()}")
                // A null account in a success callback is not parsed; it goes down the failure
                // path with a null error.
                if (accountDetails != null) {
                    success(GigyaLocalAccountHelper.parseGigyaAccount(accountDetails))
                } else {
                    failure(null)
                }
            }

            override fun onError(error: GigyaError?) {
                LOG.e("login onError: ${error?.toString()}")
                failure(error)
            }
        })
    }

    companion object {
        private val LOG = Logger.FACTORY.create("GIG-", GigyaEmailSignInHandler::class.java)
    }
}
