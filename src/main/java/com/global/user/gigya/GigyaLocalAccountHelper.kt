/*
 * Flattens an account into UserAccountDetails, replacing each missing value except the timestamp
 * with an empty string. Birth date parts also go through parseNumber, which maps -1 to an empty
 * string. Of the phones, only the first number is kept.
 */
package com.global.user.gigya

import com.gigya.android.sdk.account.models.GigyaAccount
import com.global.guacamole.data.signin.UserAccountDetails

object GigyaLocalAccountHelper {

    private const val defaultValue = ""

    fun parseGigyaAccount(account: GigyaAccount): UserAccountDetails {
        val uid = account.uid ?: defaultValue
        val uidSignature = account.uidSignature ?: defaultValue
        // Unlike the other fields, this one has no empty fallback and is simply converted with
        // toString.
        val signatureTimestamp = account.signatureTimestamp.toString()
        val loginProvider = account.loginProvider ?: defaultValue
        val firstName = account.profile?.firstName ?: defaultValue
        val lastName = account.profile?.lastName ?: defaultValue
        val email = account.profile?.email ?: defaultValue
        // For example, a birthDay of 7 gives "7", a birthDay of -1 gives "", and a missing profile
        // gives "".
        val dobDay = account.profile?.birthDay?.let { parseNumber(it) } ?: ""
        val dobMonth = account.profile?.birthMonth?.let { parseNumber(it) } ?: ""
        val dobYear = account.profile?.birthYear?.let { parseNumber(it) } ?: ""
        val gender = account.profile?.gender ?: defaultValue
        val postcode = account.profile?.zip ?: defaultValue
        val countryCode = account.profile?.country ?: defaultValue
        // An empty or null phone list yields an empty string rather than an index error.
        val phoneNumber = account.profile?.phones?.getOrNull(0)?.number ?: defaultValue
        // Arguments are positional, and postcode comes before gender here, so this order must
        // match the constructor.
        return UserAccountDetails(uid, uidSignature, signatureTimestamp, loginProvider,
            firstName, lastName, email, dobDay, dobMonth, dobYear, postcode,
            gender, countryCode, phoneNumber)
    }

    // -1 marks an unset number and becomes an empty string
    private fun parseNumber(int: Int): String {
        return if (int == -1) {
            ""
        } else {
            int.toString()
        }
    }
}
