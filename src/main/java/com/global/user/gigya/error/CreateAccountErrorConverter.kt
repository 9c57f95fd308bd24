/*
 * Turns Gigya sign-up failures into GigyaCustomError for the account form. Network failures get
 * fixed connection texts. All other failures go through the base converter. Validation failures
 * also get one FormError for each field entry parsed from the error's JSON data.
 */
package com.global.user.gigya.error

import com.gigya.android.sdk.network.GigyaError
import com.global.core.ConnectivityManagerWrapper
import com.global.core.IResourceProvider
import com.global.user.R
import com.global.user.gigya.EMAIL_ALREADY_REGISTERED
import com.global.user.gigya.ERROR_CODE_KEY
import com.global.user.gigya.FIELD_NAME_KEY
import com.global.user.gigya.INVALID_EMAIL_STRING
import com.global.user.gigya.MESSAGE_KEY
import com.global.user.gigya.NETWORK_ERROR
import com.global.user.gigya.SocialProvider
import com.global.user.gigya.VALIDATION_ERRORS
import com.global.user.gigya.VALIDATION_ERRORS_KEY
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Validation errors keep their per-field list, so the form can show them beside the fields.
 */
class CreateAccountErrorConverter(
    resourceProvider: IResourceProvider,
    private val gson: Gson,
    private val connectivityManagerWrapper: ConnectivityManagerWrapper
) : GSResponseErrorConverter(resourceProvider), ICreateAccountErrorConverter {

    override fun toError(loginProvider: SocialProvider, error: GigyaError?, title: Int): GigyaCustomError {
        // This check runs first. A network error code, or no connectivity at all, gives the
        // connection error even when Gigya sent a different code. With a null error, the code
        // falls back to NETWORK_ERROR.
        if (error?.errorCode == NETWORK_ERROR || !connectivityManagerWrapper.isConnected()) {
            return GigyaCustomError(error?.errorCode ?: NETWORK_ERROR, resourceProvider.getString(R.string.unable_to_connect),
                resourceProvider.getString(R.string.error_network_description))
        }
        return super.toError(loginProvider, error, title).apply {
            // The error is known to be non-null here, because its code matched VALIDATION_ERRORS.
            if (error?.errorCode == VALIDATION_ERRORS) formErrors = formErrors(error.data)
        }
    }

    /**
     * Null data, or data without the validation array, gives an empty list, so the form shows no
     * field errors.
     */
    private fun formErrors(data: String?): List<FormError> =
        gson.fromJson(data, JsonObject::class.java)?.getAsJsonArray(VALIDATION_ERRORS_KEY)?.map {
            val field = it.asJsonObject
            // The error code is read from every entry, while the message and field name default to
            // empty text when absent.
            val errorCode = field[ERROR_CODE_KEY].asInt
            val message = field[MESSAGE_KEY]?.asString ?: ""
            // The shown text is chosen in this order: the already-registered code gets a local
            // string first, then Gigya's invalid-email text is replaced with a local string, and
            // any other message is kept as Gigya sent it.
            FormError(errorCode, field[FIELD_NAME_KEY]?.asString ?: "", when {
                errorCode == EMAIL_ALREADY_REGISTERED -> resourceProvider.getString(R.string.email_already_registered)
                message == INVALID_EMAIL_STRING -> resourceProvider.getString(R.string.gigya_incorrect_email)
                else -> message
            })
        } ?: emptyList()
}
