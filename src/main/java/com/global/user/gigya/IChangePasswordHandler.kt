/*
 * Changes the password from the old one to the new one and reports the outcome through the
 * listener.
 */
package com.global.user.gigya

interface IChangePasswordHandler {
    fun update(oldPassword: String, newPassword: String, listener: ChangePasswordListener)
}
