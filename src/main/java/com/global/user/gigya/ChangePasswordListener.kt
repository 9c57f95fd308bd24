/*
 * Callback for a password change: success, or failure with message text.
 */
package com.global.user.gigya

interface ChangePasswordListener {
    fun onSuccess()
    fun onUpdateFailed(errorMessage: String)
}
