package com.global.ui_components.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.global.ui_components.R

class MessageDialog(context: Context) : BaseDialog() {

    override val dialogView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.view_message_dialog, null)
    }

    override val builder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.BaseDialog).setView(dialogView)

    /**
     * closeBtn is private, so closeIconClickListener is the only way to react to it.
     */
    private val closeBtn: ImageView by lazy { dialogView.findViewById(R.id.close_btn) as ImageView }

    val doneBtn: Button by lazy { dialogView.findViewById(R.id.doneBtn) as Button }

    val title: TextView by lazy { dialogView.findViewById(R.id.title) as TextView }

    val body: TextView by lazy { dialogView.findViewById(R.id.body) as TextView }

    val image: ImageView by lazy { dialogView.findViewById(R.id.image) as ImageView }

    fun closeIconClickListener(func: (() -> Unit)? = null) =
        setClickListenerToDialogIcon(closeBtn, func)

    fun doneIconClickListener(func: (() -> Unit)? = null) =
        setClickListenerToDialogIcon(doneBtn, func)

    private fun setClickListenerToDialogIcon(view: View, func: (() -> Unit)?) {
        // The callback runs first and then the dialog is dismissed. This also happens when no
        // callback is given.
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
            buttonText: String,
            imageSrc: Int,
            func: (MessageDialog.() -> Unit)
        ): AlertDialog {
            val alertDialog = MessageDialog(context)
            // The caller's block runs first and the fixed settings below win over it. The close
            // icon stays without a listener unless the block calls closeIconClickListener.
            alertDialog.func()

            alertDialog.setCancelable(false)
            alertDialog.title.text = title
            alertDialog.body.text = body
            alertDialog.doneBtn.text = buttonText
            // imageSrc must be a drawable resource id.
            alertDialog.image.setImageResource(imageSrc)

            return alertDialog.create()
        }
    }
}
