package com.global.user.presenters

/**
 * The inputs of the account forms (sign-up, profile, change password, additional data).
 */
enum class InputId {
    /**
     * FormView and the form validator are both keyed by these values.
     */
    EMAIL,
    PASSWORD,
    OLD_PASSWORD,
    NEW_PASSWORD,
    CONFIRM_PASSWORD,
    FIRST_NAME,
    SURNAME,
    DATE_OF_BIRTH,
    POST_CODE,
    GENDER,
    COUNTRY,
    TELEPHONE
}
