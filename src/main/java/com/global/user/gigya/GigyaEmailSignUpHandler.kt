/*
 * Registers a new user with email and password through the Gigya API. The public register turns
 * the account's profile fields into a JSON string, adds a data payload from getData, and passes
 * both with the credentials to the private register overload. Its callback parses a non-null
 * account, then stores it and switches the Braze user before notifying the listener. A null
 * account or an error becomes a sign-up failure.
 */
package com.global.user.gigya

import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.global.guacamole.data.services.GigyaFeatureDTO
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.types.Logger
import com.global.guacamole.utils.time.TimeUtils
import com.global.user.gigya.error.ICreateAccountErrorConverter
import com.global.user.models.ISignInUserModel
import com.google.gson.Gson

import java.util.HashMap

/**
 * Registration for New User
 */
class GigyaEmailSignUpHandler(private val gson: Gson,
                                            private val signInUserModel: ISignInUserModel,
                                            private val gigyaApi: IGigyaApi,
                                            private val errorConverter: ICreateAccountErrorConverter) : IEmailSignUpHandler {

    override fun register(account: UserAccountDetails,
                          password: String,
                          marketingPreferences: Boolean,
                          gigyaFeatureDTO: GigyaFeatureDTO?,
                          listener: SignUpListener) {
        // Phones is an array holding one map that marks the telephone as the main number.
        val profileParams = mapOf(FIRST_NAME_KEY to account.firstName,
                LAST_NAME_KEY to account.lastName,
                BIRTH_DAY_KEY to account.dayOfBirth,
                BIRTH_MONTH_KEY to account.monthOfBirth,
                BIRTH_YEAR_KEY to account.yearOfBirth,
                GENDER_KEY to account.gender,
                POSTCODE_KEY to account.postCode,
                COUNTRY_KEY to account.country,
                PHONES_KEY to arrayOf(mapOf(PHONE_TYPE_KEY to PHONE_TYPE_MAIN,
                        PHONE_NUMBER_KEY to account.telephone)))
        val accountParams = mapOf(PROFILE_KEY to gson.toJson(profileParams),
                DATA_KEY to getData(marketingPreferences, gigyaFeatureDTO))

        LOG.d("accountParams $accountParams")
            // Kotlin picks the private overload by its parameter types; failures are converted
            // using the provider named by account.loginProvider.
            register(account.email, password, accountParams, { onSuccess(it, listener) },
                { listener.onSignUpFailed(errorConverter.toError(SocialProvider.from(account.loginProvider), it)) })
    }

    /**
     * As in sign-in, the account is stored and the Braze user switched before the listener is
     * told.
     */
    private fun onSuccess(account: UserAccountDetails, listener: SignUpListener) {
        signInUserModel.setUserDetails(account)
        signInUserModel.changeBrazeUser(account.uid)
        listener.onSuccess(account)
    }

    private fun getData(marketingPreferences: Boolean, gigyaFeatureDTO: GigyaFeatureDTO?) : String {
        // Without feature details, no station or subscription fields are built and getData returns
        // straight away.
        if (gigyaFeatureDTO == null) return ""

        // Integer division by 1000 drops the remainder, so a timestamp of 12345 becomes the string
        // "12".
        val currentTime = (TimeUtils.utcTimestamp() / 1000).toString()
        // The map@ label lets the inner apply, whose receiver is the DTO, still write into the
        // HashMap while reading prefix, name and id from the DTO.
        val map = HashMap<String, String?>().apply map@{
            gigyaFeatureDTO.apply {
                this@map["${prefix}__station"] = name
                this@map["${prefix}__stationId"] = id
                // Exactly one of the two fields gets the time and the other is null: with prefix p
                // and marketingPreferences true, p__subscribed holds the time and p__unsubscribed
                // is null.
                this@map["${prefix}__subscribed"] = if (marketingPreferences) currentTime else null
                this@map["${prefix}__unsubscribed"] = if (!marketingPreferences) currentTime else null
            }
        }
        return gson.toJson(map)
    }

    private fun register(email: String, password: String, params: Map<String, Any>,
                         success: (account: UserAccountDetails) -> Unit,
                         failure: (error: GigyaError?) -> Unit) {

        gigyaApi.register(email, password, params, object : GigyaLoginCallback<GigyaAccount?>() {
            override fun onSuccess(accountDetails: GigyaAccount?) {
                LOG.d("register onSuccess: ${accountDetails?.toString()}")
                // A success reply without an account is reported as a failure with a null error.
                if (accountDetails != null) {
                    success(GigyaLocalAccountHelper.parseGigyaAccount(accountDetails))
                } else {
                    failure(null)
                }
            }

            override fun onError(error: GigyaError?) {
                LOG.e("register onError: ${error?.toString()}")
                failure(error)
            }
        })
    }

    companion object {
        private val LOG = Logger.FACTORY.create("GIG-", GigyaEmailSignUpHandler::class.java)
    }
}
