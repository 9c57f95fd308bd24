/*
 * Each validate method checks its cases in order and returns the first failure. The failure
 * message comes from the resource provider, or SUCCESS is returned. Required fields fail only on
 * empty text. Fields that need more call their shared helpers: the new password reuses the
 * password rule, and the date of birth uses parseDate from the companion.
 */
package com.global.user.presenters

import android.util.Patterns
import com.global.core.IResourceProvider
import com.global.core.view.FormValidator.Result
import com.global.user.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The rule of each account form input; every rule answers SUCCESS or the message to show.
 */
class FormValidatorRules(private val resourceProvider: IResourceProvider) {

    fun validateEmail(email: String) = when {
        email.isEmpty() -> error(R.string.email_missing)
        // Empty input is checked before the pattern, so it gets the missing message rather than
        // the invalid one. The pattern is Android's built-in email pattern.
        !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> error(R.string.email_invalid)
        else -> Result.SUCCESS
    }

    fun validatePassword(password: String) = when {
        password.isEmpty() -> error(R.string.password_missing)
        // Length counts characters. For example, "abc12" has 5 and fails, and the minimum of 6 is
        // inserted into the message.
        password.length < MIN_PASSWORD_LENGTH ->
            Result.error(resourceProvider.getString(R.string.password_too_short, MIN_PASSWORD_LENGTH))
        else -> Result.SUCCESS
    }

    fun validateOldPassword(password: String) = required(password, R.string.password_missing)

    /**
     * The same-as-old check applies only to non-empty input. An empty new password falls through
     * to validatePassword, which reports it as missing.
     */
    fun validateNewPassword(password: String, oldPassword: String) =
        if (password.isNotEmpty() && password == oldPassword) error(R.string.password_same_as_old) else validatePassword(password)

    /**
     * This is plain equality, so two empty strings pass; an empty new password is caught by its
     * own rule.
     */
    fun validateConfirmNewPassword(password: String, newPassword: String) =
        if (password != newPassword) error(R.string.password_not_matching) else Result.SUCCESS

    fun validateFirstName(firstName: String) = required(firstName, R.string.first_name_missing)

    fun validateSurname(surname: String) = required(surname, R.string.surname_missing)

    fun validateDateOfBirth(date: String, dateFormatPattern: String) = when {
        date.isEmpty() -> error(R.string.date_of_birth_missing)
        // Text that does not parse gives null, and null != true makes it invalid. A parsed date
        // must fall before now: a future date fails, while today's date with a day-only pattern
        // parses to midnight and passes.
        parseDate(date, dateFormatPattern)?.before(Date()) != true -> error(R.string.date_of_birth_invalid)
        else -> Result.SUCCESS
    }

    /**
     * Only UK postcodes have a known form; country is the country input's text.
     */
    fun validatePostcode(postcode: String, country: String) = when {
        postcode.isEmpty() -> error(R.string.postcode_missing)
        // The country must equal the localised UK name exactly for the format check to apply; for
        // any other country a non-empty postcode passes.
        country == resourceProvider.getString(R.string.country_uk) && !UK_POSTCODE.matches(postcode) ->
            error(R.string.postcode_invalid)
        else -> Result.SUCCESS
    }

    fun validateGender(gender: String) = required(gender, R.string.gender_missing)

    fun validateCountry(country: String) = required(country, R.string.country_missing)

    /**
     * The telephone is optional; a number given must pass the phone widget's own check.
     */
    fun validateTelephone(telephone: String, widgetValidator: () -> Boolean) =
        if (telephone.isEmpty() || widgetValidator()) Result.SUCCESS else error(R.string.telephone_invalid)

    private fun required(value: String, message: Int) = if (value.isEmpty()) error(message) else Result.SUCCESS

    private fun error(message: Int) = Result.error(resourceProvider.getString(message))

    companion object {
        private const val MIN_PASSWORD_LENGTH = 6
        // Case is ignored and the space is optional. "SW1A 1AA" and "sw1a1aa" both match, while a
        // double space or a missing final letter fails.
        private val UK_POSTCODE = Regex("^[A-Z]{1,2}[0-9][A-Z0-9]? ?[0-9][A-Z]{2}$", RegexOption.IGNORE_CASE)

        /**
         * Null for text that is not a whole date in the pattern (e.g. 31/02/1990 for dd/MM/yyyy).
         */
        fun parseDate(date: String, dateFormatPattern: String): Date? = try {
            // Non-lenient parsing rejects out-of-range fields such as day 31 in February. A new
            // formatter is built for each call, because SimpleDateFormat is not thread-safe to
            // share.
            SimpleDateFormat(dateFormatPattern, Locale.UK).apply { isLenient = false }.parse(date)
        } catch (e: ParseException) {
            null
        }

        // The JvmName is needed because the extension compiles to the same two-String signature as
        // the function above.
        @JvmName("parseDateOf")
        fun String.parseDate(dateFormatPattern: String): Date? = parseDate(this, dateFormatPattern)
    }
}
