/*
 * Lets a screen ask for a permission with a request code and an action.
 */
package com.global.core

interface PermissionView {
    fun requestPermission(permission: String, requestCode: Int, action: () -> Unit)
}
