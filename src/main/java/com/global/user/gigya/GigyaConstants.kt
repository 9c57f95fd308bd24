/*
 * Shared string keys, API method names and numeric error codes used to build Gigya request
 * parameters and to read its responses. The handlers in this package send these keys as they are,
 * so changing a value changes what the service receives.
 */
package com.global.user.gigya

// Gigya constants
const val LOGIN_ID_KEY = "loginID"
const val PASSWORD_KEY = "password"
const val NEW_PASSWORD_KEY = "newPassword"
const val REMOVE_OLD_EMAIL_KEY = "removeLoginEmails"
const val EMAIL_FORM_FIELD = "email"

const val ACCOUNTS_SET_ACCOUNT_INFO_METHOD = "accounts.setAccountInfo"
const val ACCOUNTS_FINALIZE_REGISTRATION_METHOD = "accounts.finalizeRegistration"

const val REGISTRATION_SOURCE_KEY = "regSource"
const val REGISTRATION_TOKEN_KEY = "regToken"

const val FINALIZE_REGISTRATION_KEY = "finalizeRegistration"
const val PROVIDER_KEY = "provider"
const val MESSAGE_KEY = "message"
const val USER_INFO_KEY = "userInfo"
const val EXTRA_PROFILE_KEY = "extraProfileFields"

const val PROFILE_KEY = "profile"
const val EMAIL_KEY = "email"
const val FIRST_NAME_KEY = "firstName"
const val LAST_NAME_KEY = "lastName"
const val COUNTRY_KEY = "country"
const val GENDER_KEY = "gender"
const val UNKNOWN_GENDER = "u"
const val PHONES_KEY = "phones"
const val PHONE_TYPE_KEY = "type"
const val PHONE_NUMBER_KEY = "number"
const val PHONE_TYPE_MAIN = "main"
const val POSTCODE_KEY = "zip"
const val BIRTH_DAY_KEY = "birthDay"
const val BIRTH_MONTH_KEY = "birthMonth"
const val BIRTH_YEAR_KEY = "birthYear"
const val UID_KEY = "UID"

const val DATA_KEY = "data"
const val SESSION_EXPIRATION_KEY = "sessionExpiration"

// Gigya error constants
const val ERROR_CODE_KEY = "errorCode"
const val VALIDATION_ERRORS_KEY = "validationErrors"
const val FIELD_NAME_KEY = "fieldName"
const val MISSING_PARAMETER = 400002
const val INVALID_PARAMETER_VALUE = 400006
const val VALIDATION_ERRORS = 400009
const val EMAIL_ALREADY_REGISTERED = 400003
/**
 * Built from EMAIL_FORM_FIELD with a string template; it stays a compile-time constant because its
 * only input is itself const.
 */
const val INVALID_EMAIL_STRING = "Unallowed value for field: $EMAIL_FORM_FIELD"
const val INVALID_LOGINID = 403042
const val INVALID_PASSWORD_OR_LOGINID = 403042
/**
 * Kotlin does not allow const arrays, so this group of codes is a plain top-level val and callers
 * check membership in it rather than comparing against a single value.
 */
val UNAUTHORIZED_USER_ERRORS = arrayOf(403005, 403007, 403009, 403010, 403011, 403012, 403025)
const val UNKNOWN_ERROR = 404
const val NETWORK_ERROR = 500026
