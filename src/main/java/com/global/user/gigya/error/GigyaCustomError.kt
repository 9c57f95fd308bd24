/*
 * Holds an error result; formErrors starts null and is mutable afterwards.
 */
package com.global.user.gigya.error

data class GigyaCustomError(
    val errorCode: Int,
    val title: String,
    val message: String,
    var formErrors: List<FormError>? = null
)
