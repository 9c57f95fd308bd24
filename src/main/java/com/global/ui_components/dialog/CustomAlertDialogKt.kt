@file:JvmName("CustomAlertDialogKt")

package com.global.ui_components.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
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

/**
 * Takes the fragment as an argument; the JVM name keeps it apart from the Fragment extension above,
 * which has the same JVM signature.
 */
@JvmName("createAlertDialogFor")
fun createAlertDialog(
    fragment: Fragment,
    title: String,
    text: CharSequence,
    acceptBtnText: String,
    cancelBtnText: String,
    onDialogBuilder: CustomAlertDialog.() -> Unit
): AlertDialog = fragment.createAlertDialog(title, text, acceptBtnText, cancelBtnText, onDialogBuilder)

/**
 * The builder block gets the dialog as its argument rather than as receiver.
 */
fun createAlertDialog(
    context: Context,
    title: String,
    text: CharSequence,
    acceptBtnText: String,
    cancelBtnText: String,
    onDialogBuilder: (CustomAlertDialog) -> Unit
): AlertDialog = CustomAlertDialog.createDialog(context, title, text, acceptBtnText, cancelBtnText, onDialogBuilder)
