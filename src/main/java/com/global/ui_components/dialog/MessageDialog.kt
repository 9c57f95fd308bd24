/*
 * Builds a single-action message dialog with a title, body, image, done button and close icon.
 * Activity, Fragment and fragment-argument entry points all funnel into createDialog. As with the
 * alert dialog, the caller's block runs before the fixed settings, so any cancelability or text it
 * sets is overwritten. Each click listener runs its action and then dismisses the dialog.
 */
package com.global.ui_components.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.global.ui_components.R

class MessageDialog(context: Context) : BaseDialog() {

    override val dialogView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.view_message_dialog, null)
    }

    /**
     * Reading dialogView here forces the lazy inflation during construction, so every view lookup
     * below finds the inflated layout.
     */
    override val builder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.BaseDialog).setView(dialogView)

    /**
     * Private, so callers reach it only through closeIconClickListener.
     */
    private val closeBtn: ImageView by lazy { dialogView.findViewById<ImageView>(R.id.close_btn) as ImageView }

    val doneBtn: Button by lazy { dialogView.findViewById<Button>(R.id.doneBtn) as Button }

    val title: TextView by lazy { dialogView.findViewById<TextView>(R.id.title) as TextView }

    val body: TextView by lazy { dialogView.findViewById<TextView>(R.id.body) as TextView }

    val image: ImageView by lazy { dialogView.findViewById<ImageView>(R.id.image) as ImageView }

    fun closeIconClickListener(func: (() -> Unit)? = null) =
        setClickListenerToDialogIcon(closeBtn, func)

    fun doneIconClickListener(func: (() -> Unit)? = null) =
        setClickListenerToDialogIcon(doneBtn, func)

    private fun setClickListenerToDialogIcon(view: View, func: (() -> Unit)?) {
        view.setOnClickListener {
            // A null action still leads to the dismiss below.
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
            alertDialog.func()

            alertDialog.setCancelable(false)
            alertDialog.title.text = title
            alertDialog.body.text = body
            alertDialog.doneBtn.text = buttonText
            // imageSrc is a drawable resource id passed straight to setImageResource. doneBtn is
            // the only button that gets a label, because the close icon has no text.
            alertDialog.image.setImageResource(imageSrc)

            return alertDialog.create()
        }
    }
}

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
    // context!! throws if the fragment is not attached to a context, so call this only while the
    // fragment is attached.
    return MessageDialog.createDialog(this.context!!, title, body, buttonText, imageSrc, func)
}

/**
 * Takes the fragment as an argument; the JVM name keeps it apart from the Fragment extension above,
 * which has the same JVM signature.
 */
@JvmName("createMessageDialogFor")
fun createMessageDialog(
    fragment: Fragment,
    dialogTitle: String,
    dialogMessage: CharSequence,
    actionMessage: String,
    imageInBody: Int,
    func: MessageDialog.() -> Unit
): AlertDialog = fragment.createMessageDialog(dialogTitle, dialogMessage, actionMessage, imageInBody, func)
