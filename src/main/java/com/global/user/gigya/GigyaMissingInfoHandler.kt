/*
 * Completes a sign-in that still needs profile data. The data is serialised to JSON and sent with
 * the reg token to accounts.setAccountInfo. Only if that succeeds is finaliseRegistration called
 * with the same token. The resulting account is stored in the model, the Braze user is switched,
 * and the listener gets onSuccess. A failure at either step is converted using extraInfo.provider
 * and reported through onSignInFailed, and no later step runs.
 */
package com.global.user.gigya

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.types.Logger
import com.global.user.gigya.error.ISignInErrorConverter
import com.global.user.models.ISignInUserModel
import com.global.user.presenters.SignInListener
import com.google.gson.Gson

class GigyaMissingInfoHandler(
    private val gson: Gson,
    private val signInUserModel: ISignInUserModel,
    private val gigyaApi: IGigyaApi,
    errorConverter: ISignInErrorConverter
) : GigyaAccountCreator(gigyaApi), IMissingInfoHandler {

    companion object {
        private val LOG = Logger.FACTORY.create("GIG-", GigyaMissingInfoHandler::class.java)
    }

    private val errorConverter = errorConverter

    override fun provideMissingInfo(
        extraInfo: GigyaExtraInfo,
        listener: SignInListener
    ) {
        val map = createParamsWith(extraInfo.regToken, extraInfo.profileMissingInfo)
        gigyaApi.sendRequest("accounts.setAccountInfo", map,
            setAccountCallback(
                success = {
                    finaliseRegistration(extraInfo.regToken, { onSuccess(it, listener) },
                        { listener.onSignInFailed(errorConverter.toError(extraInfo.provider, it)) })
                },
                error = {
                    listener.onSignInFailed(errorConverter.toError(extraInfo.provider, it))
                }
            ))
    }

    /**
     * The model is updated before the listener is notified, so code run by listener.onSuccess can
     * read the stored details.
     */
    fun onSuccess(account: UserAccountDetails, listener: SignInListener) {
        signInUserModel.setUserDetails(account)
        signInUserModel.changeBrazeUser(account.uid)
        listener.onSuccess(account)
    }

    private fun setAccountCallback(success: () -> Unit,
                                   error: (GigyaError?) -> Unit): GigyaCallback<GigyaApiResponse> {
        return object : GigyaCallback<GigyaApiResponse>() {
            override fun onSuccess(response: GigyaApiResponse?) {
                LOG.d("provideMissingInfo onSuccess: ${response?.toString()}")
                // A success callback with no response body is treated as an error with no details.
                if (response != null) {
                    success()
                } else {
                    error(null)
                }
            }

            override fun onError(response: GigyaError?) {
                LOG.e("provideMissingInfo onError: ${response?.toString()}")
                error(response)
            }
        }
    }

    /**
     * Gson turns a null map into the string "null", and a null regToken is still sent as a null
     * entry.
     */
    private fun createParamsWith(regToken: String?, profileMissingInfo: Map<String, Any?>?): Map<String, Any?> {
        return mapOf(
            "profile" to gson.toJson(profileMissingInfo),
            "regToken" to regToken
        )
    }
}
