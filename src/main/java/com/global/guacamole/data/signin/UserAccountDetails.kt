/*
 * Holds a signed-in user's account profile, mapped by Gson to JSON keys with an "m" prefix.
 * isIncomplete decides whether required profile fields are filled, getUserTokenStr packs the uid,
 * signature and timestamp into a JSON string, and equals compares only the profile fields.
 */
package com.global.guacamole.data.signin

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, and the checks below treat empty as missing.
 */
data class UserAccountDetails(
    @SerializedName("mUid")
    val uid: String = "",
    @SerializedName("mUidSignature")
    val uidSignature: String = "",
    @SerializedName("mUidSignatureTimestamp")
    val uidSignatureTimestamp: String = "",
    @SerializedName("mLoginProvider")
    val loginProvider: String = "",
    @SerializedName("mFirstName")
    val firstName: String = "",
    @SerializedName("mLastName")
    val lastName: String = "",
    @SerializedName("mEmail")
    val email: String = "",
    @SerializedName("mDayOfBirth")
    val dayOfBirth: String = "",
    @SerializedName("mMonthOfBirth")
    val monthOfBirth: String = "",
    @SerializedName("mYearOfBirth")
    val yearOfBirth: String = "",
    @SerializedName("mPostCode")
    val postCode: String = "",
    @SerializedName("mGender")
    val gender: String = "",
    @SerializedName("mCountry")
    val country: String = "",
    @SerializedName("mTelephone")
    val telephone: String = ""
) {

    /**
     * Email, telephone, month and year of birth are never checked; a postcode is required only
     * when country equals Country.UK.code, so an empty postcode with any other country still
     * counts as complete.
     */
    val isIncomplete: Boolean
        get() =
            firstName.isEmpty() ||
                    lastName.isEmpty() ||
                    dayOfBirth.isEmpty() ||
                    gender.isEmpty() ||
                    country.isEmpty() ||
                    (country == Country.UK.code && postCode.isEmpty())

    /**
     * With uid "a", signature "s" and timestamp "t" this yields
     * {"gigyaUID":"a","signature":"s","timestamp":"t"}, though HashMap does not fix the key order.
     */
    fun getUserTokenStr(): String =
        Gson().toJson(
            hashMapOf(
                "gigyaUID" to uid,
                "signature" to uidSignature,
                "timestamp" to uidSignatureTimestamp
            )
        )

    // The signature and its timestamp are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAccountDetails) return false
        return uid == other.uid &&
                loginProvider == other.loginProvider &&
                firstName == other.firstName &&
                lastName == other.lastName &&
                email == other.email &&
                dayOfBirth == other.dayOfBirth &&
                monthOfBirth == other.monthOfBirth &&
                yearOfBirth == other.yearOfBirth &&
                postCode == other.postCode &&
                gender == other.gender &&
                country == other.country &&
                telephone == other.telephone
    }
}
