/*
 * Changes a user's password through the Gigya account API and reports the outcome to a
 * ChangePasswordListener. update puts both passwords into a parameter map and passes it to
 * setAccount. The anonymous callback turns the reply into either a plain success call or a failure
 * message produced by the error converter.
 */
package com.global.user.gigya

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.global.guacamole.types.Logger
import com.global.user.gigya.error.IChangePasswordErrorConverter

class GigyaChangePasswordHandler(private val gigyaApi: IGigyaApi,
                                 private val errorConverter: IChangePasswordErrorConverter) : IChangePasswordHandler {

    override fun update(oldPassword: String, newPassword: String, listener: ChangePasswordListener) {
        val params = mapOf(
                PASSWORD_KEY to oldPassword,
                NEW_PASSWORD_KEY to newPassword
        )
        gigyaApi.setAccount(params, object : GigyaCallback<GigyaAccount?>() {
            override fun onSuccess(accountDetails: GigyaAccount?) {
                LOG.d("updatePassword onSuccess: ${accountDetails?.toString()}")
                // A success reply with no account counts as a failure, so onError receives null
                // and the converter has to handle a null error.
                if (accountDetails != null) {
                    listener.onSuccess()
                } else {
                    onError(null)
                }
            }

            override fun onError(error: GigyaError?) {
                LOG.e("updatePassword onError: ${error?.toString()}")
                listener.onUpdateFailed(errorConverter.toError(SocialProvider.LOCAL, error).message)
            }
        })
    }

    companion object {
        private val LOG = Logger.FACTORY.create("GIG-", GigyaChangePasswordHandler::class.java)
    }
}
