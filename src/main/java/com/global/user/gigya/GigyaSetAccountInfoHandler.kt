/*
 * Sends a user's edited account details to Gigya's account-update call and reports the outcome.
 * The callback version builds the request map, calls IGigyaApi.setAccount and turns the SDK
 * callback into listener calls. The Observable version wraps that same method and also saves the
 * updated details into signInUserModel on success. Failures pass through errorConverter, and some
 * error codes sign the user out first.
 */
package com.global.user.gigya

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.types.Logger
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.gigya.error.IAccountInfoErrorConverter
import com.global.user.models.ISignInUserModel
import com.google.gson.Gson
import io.reactivex.Observable

internal class GigyaSetAccountInfoHandler(
    private val gson: Gson,
    private val gigyaApi: IGigyaApi,
    private val errorConverter: IAccountInfoErrorConverter,
    internal val signInUserModel : ISignInUserModel
) : ISetAccountInfoHandler {

    /**
     * Only detailsToUpdate feeds the request; accountDetails is read just for its email, to detect
     * a change.
     */
    override fun updateUserAccountDetails(detailsToUpdate: UserAccountDetails,
                                          accountDetails: UserAccountDetails,
                                          listener: UserAccountDetailsUpdateListener) {
        val profile: Map<String, Any?> = mapOf(
            "firstName" to detailsToUpdate.firstName,
            "lastName" to detailsToUpdate.lastName,
            "birthDay" to detailsToUpdate.dayOfBirth,
            "birthMonth" to detailsToUpdate.monthOfBirth,
            "birthYear" to detailsToUpdate.yearOfBirth,
            "gender" to detailsToUpdate.gender,
            "zip" to detailsToUpdate.postCode,
            "country" to detailsToUpdate.country,
            "phones" to arrayOf(mapOf("type" to "main", "number" to detailsToUpdate.telephone))
        )

        // UID selects the account to change; the map is mutable because removeLoginEmails may be
        // added below.
        val account = mutableMapOf<String, Any?>(
            "UID" to detailsToUpdate.uid,
            // The profile is sent as a JSON string.
            "profile" to gson.toJson(profile)
        )

        // If email has been changed then ensure that the previous email is removed from the account.
        if (detailsToUpdate.email != accountDetails.email) {
            account["removeLoginEmails"] = accountDetails.email
        }

        LOG.d("Account to update: $account")
        gigyaApi.setAccount(
            account,
            object : GigyaCallback<GigyaAccount?>() {
                override fun onSuccess(response: GigyaAccount?) {
                    LOG.d("setAccountInfo onSuccess: ${response?.toString()}")
                    when (response) {
                        // A null account is treated as a failure by calling this callback's own
                        // onError with no error, so the listener gets onUpdateFailed rather than
                        // onSuccess.
                        null -> onError(null)
                        else -> listener.onSuccess(detailsToUpdate)
                    }
                }

                override fun onError(error: GigyaError?) {
                    LOG.e("setAccountInfo onError: $error")
                    // Codes listed in UNAUTHORIZED_USER_ERRORS sign the user out locally before
                    // the failure is reported; the listener is notified either way.
                    if (error?.errorCode in UNAUTHORIZED_USER_ERRORS) {
                        signInUserModel.signout()
                    }

                    // The converter gets the provider parsed from the account's loginProvider,
                    // together with the raw error, which may be null.
                    listener.onUpdateFailed(
                        errorConverter
                            .toError(SocialProvider.from(detailsToUpdate.loginProvider), error))
                }
            })
    }

    override fun updateUserAccountDetails(detailsToUpdate: UserAccountDetails,
                                          accountDetails: UserAccountDetails): Observable<UserAccountDetails> {
        // The create block runs once per subscriber, so each subscription issues a new request and
        // nothing is sent before subscribe.
        return Observable.create { subscriber ->
            updateUserAccountDetails(detailsToUpdate, accountDetails, object : UserAccountDetailsUpdateListener {
                override fun onSuccess(updatedDetails: UserAccountDetails) {
                    // Unlike the listener version, this path stores the new details in
                    // signInUserModel before emitting them.
                    signInUserModel.setUserDetails(updatedDetails)
                    subscriber.onNext(updatedDetails)
                    subscriber.onComplete()
                }

                override fun onUpdateFailed(error: GigyaCustomError) {
                    subscriber.onError(Throwable(error.message))
                    subscriber.onComplete()
                }
            })
        }
    }

    companion object {
        private val LOG = Logger.FACTORY.create("GIG-", GigyaSetAccountInfoHandler::class.java)
    }
}
