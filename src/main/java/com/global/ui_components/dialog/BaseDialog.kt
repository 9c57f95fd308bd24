package com.global.ui_components.dialog

import android.app.AlertDialog
import android.view.View

/**
 * Holds a builder over a custom view; subclasses look their views up in dialogView and dismiss
 * the dialog that create made.
 */
abstract class BaseDialog {

    abstract val dialogView: View

    abstract val builder: AlertDialog.Builder

    var dialog: AlertDialog? = null
        private set

    /**
     * Only affects dialogs that create builds after this call.
     */
    fun setCancelable(cancelable: Boolean) {
        builder.setCancelable(cancelable)
    }

    /**
     * Each call builds a new dialog, and only the latest one is kept in dialog.
     */
    fun create(): AlertDialog = builder.create().also { dialog = it }
}
