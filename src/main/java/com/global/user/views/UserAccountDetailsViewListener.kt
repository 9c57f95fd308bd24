/*
 * The user actions a view reports to each of its listeners.
 */
package com.global.user.views

interface UserAccountDetailsViewListener {
    fun onChangePasswordClicked()
    fun onSaveClicked()
    fun onEditClicked()
    fun onCancelClicked()
}
