package com.global.ui_components.dialog

import android.app.Activity
import android.app.AlertDialog
import androidx.fragment.app.Fragment

fun Activity.createMessageDialog(
    title: String,
    body: CharSequence,
    buttonText: String,
    imageSrc: Int,
    func: MessageDialog.() -> Unit
): AlertDialog {
    return MessageDialog.createDialog(this, title, body, buttonText, imageSrc, func)
}

fun Fragment.createMessageDialog(
    title: String,
    body: CharSequence,
    buttonText: String,
    imageSrc: Int,
    func: MessageDialog.() -> Unit
): AlertDialog {
    // Throws if this fragment is not attached, because the dialog is built from the fragment's
    // context.
    return MessageDialog.createDialog(this.context!!, title, body, buttonText, imageSrc, func)
}
