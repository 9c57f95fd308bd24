/*
 * Holds one field-level form error: code, field name and editable message.
 */
package com.global.user.gigya.error

data class FormError(val errorCode: Int, val fieldName: String, var message: String)
