@file:JvmName("CustomAlertDialogKt")

package com.global.ui_components.dialog

import android.app.Activity
import android.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * Passes this activity as the context for the dialog.
 */
fun Activity.createAlertDialog(
    title: String,
    body: CharSequence,
    acceptText: String,
    cancelText: String,
    func: (CustomAlertDialog.() -> Unit)
): AlertDialog =
    CustomAlertDialog.createDialog(this, title, body, acceptText, cancelText, func)

/**
 * Throws if the fragment is not attached, because context is null then.
 */
fun Fragment.createAlertDialog(
    title: String,
    body: CharSequence,
    acceptText: String,
    cancelText: String,
    func: (CustomAlertDialog.() -> Unit)
): AlertDialog =
    CustomAlertDialog.createDialog(context!!, title, body, acceptText, cancelText, func)
