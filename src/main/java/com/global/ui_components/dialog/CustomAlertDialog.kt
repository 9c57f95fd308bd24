/*
 * Builds a confirm-or-cancel alert dialog from an inflated layout, using the inherited
 * setCancelable, create and dialog members. createDialog runs the caller's block first so it can
 * attach listeners. It then forces the dialog to be non-cancelable and writes all four texts,
 * which overwrites any text the block set.
 */
package com.global.ui_components.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.global.ui_components.R

class CustomAlertDialog(context: Context) : BaseDialog() {

    /**
     * Inflated lazily, but the builder initializer on the next property reads it at once, so
     * inflation happens during construction.
     */
    override val dialogView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null)
    }

    override val builder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.BaseDialog).setView(dialogView)

    val acceptBtn: Button by lazy { dialogView.findViewById<Button>(R.id.acceptBtn) as Button }

    val cancelBtn: Button by lazy { dialogView.findViewById<Button>(R.id.cancelBtn) as Button }

    val title: TextView by lazy { dialogView.findViewById<TextView>(R.id.title) as TextView }

    val body: TextView by lazy { dialogView.findViewById<TextView>(R.id.body) as TextView }

    fun cancelBtnClickListener(func: (() -> Unit)? = null) =
        setClickListenerToDialogIcon(cancelBtn, func)

    fun acceptBtnClickListener(func: (() -> Unit)? = null) =
        setClickListenerToDialogIcon(acceptBtn, func)

    private fun setClickListenerToDialogIcon(view: View, func: (() -> Unit)?) {
        // Runs the caller's action first and then dismisses the dialog, so with no action the
        // button only dismisses.
        view.setOnClickListener {
            func?.invoke()
            dialog?.dismiss()
        }
    }

    companion object {

        fun createDialog(
            context: Context,
            title: String,
            body: CharSequence,
            acceptText: String,
            cancelText: String,
            func: (CustomAlertDialog.() -> Unit)
        ): AlertDialog {
            val alertDialog = CustomAlertDialog(context)
            alertDialog.func()

            alertDialog.setCancelable(false)
            alertDialog.title.text = title
            alertDialog.body.text = body
            alertDialog.acceptBtn.text = acceptText
            alertDialog.cancelBtn.text = cancelText

            return alertDialog.create()
        }
    }
}
