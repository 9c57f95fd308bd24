/*
 * Runs an action once a runtime permission is held. If the permission is already granted, the
 * action runs right away. Otherwise the system dialog is shown and the action waits under its
 * request code. The activity must forward the permission result to onRequestPermissionsResult for
 * the action to run.
 */
package com.global.core

import android.app.Activity
import android.content.pm.PackageManager
import android.util.SparseArray

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import rx.functions.Action0

object PermissionHelper {

    const val STORE_FILE_REQUEST = 128

    /**
     * Keyed by request code; a later request with the same code replaces the earlier action.
     */
    private val mActions = SparseArray<() -> Unit>()

    fun requestPermission(
        activity: Activity,
        permission: String,
        requestCode: Int,
        action: Action0
    ) {
        requestPermission(activity, permission, requestCode) { action.call() }
    }

    fun requestPermission(
        activity: Activity,
        permission: String,
        requestCode: Int,
        action: () -> Unit
    ) {
        val permissionCheck = ContextCompat.checkSelfPermission(
            activity, permission
        )

        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            action()
            return
        }

        mActions.apply { put(requestCode, action) }
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        // Only the first result is checked, matching the single permission requested; a denial or
        // an empty result runs nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mActions.get(requestCode)?.invoke()
        }
    }
}
