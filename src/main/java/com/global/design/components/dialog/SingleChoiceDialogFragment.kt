/*
 * Shows a titled single-choice list built from a title, a string array and a preselected index
 * kept in the fragment arguments. It reports the tapped row to the activity when the activity
 * implements DialogInterface.OnClickListener. launch or the protected show fills the arguments,
 * and optionally sets a target fragment, before showing. onCreateDialog then reads them back when
 * the framework builds the dialog.
 */
package com.global.design.components.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface.OnClickListener
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

open class SingleChoiceDialogFragment : DialogFragment() {

    // Forwards the choice to the hosting activity when it listens for it, then closes the dialog
    protected open val onClickListener = OnClickListener { dialog, which ->
        val onClickListener = activity as? OnClickListener
        // If the activity does not listen, a tap only moves the radio selection and the dialog
        // stays open.
        onClickListener?.apply {
            onClickListener.onClick(dialog, which)
            dismiss()
        }
    }

    /**
     * Returns an empty array rather than null when there are no arguments or no stored items.
     */
    protected val items: Array<String>
        get() = arguments?.getStringArray(ITEMS) ?: arrayOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
                ?: throw IllegalStateException("SingleChoiceDialogFragment arguments cannot be null")

        val lifecycleActivity = activity
                ?: throw IllegalStateException("Activity cannot be null in SingleChoiceDialogFragment.onCreateDialog ")

        // The stored String array is passed as CharSequence items, so which in the listener is an
        // index into that array. A missing checked index reads as 0, and -1 shows no row checked.
        return AlertDialog.Builder(lifecycleActivity)
                .setTitle(args.getString(TITLE))
                .setSingleChoiceItems(args.getStringArray(ITEMS) as Array<CharSequence?>?,
                        args.getInt(CHECKED_ITEM_INDEX), onClickListener)
                .create()
    }

    protected fun show(fragmentManager: FragmentManager, tag: String,
                       title: String, items: Array<String>, checkedItemIndex: Int,
                       targetFragment: Fragment?) {
        // A fresh bundle replaces any earlier arguments, unlike the date picker, which reuses its
        // bundle.
        val args = Bundle()
        args.putString(TITLE, title)
        args.putStringArray(ITEMS, items)
        args.putInt(CHECKED_ITEM_INDEX, checkedItemIndex)

        // The request code is always 0, and a null target leaves any earlier target in place.
        if (targetFragment != null) setTargetFragment(targetFragment, 0)
        arguments = args
        show(fragmentManager, tag)
    }

    companion object {
        private const val TITLE = "TITLE"
        private const val ITEMS = "ITEMS"
        private const val CHECKED_ITEM_INDEX = "CHECKED_ITEM_INDEX"

        fun launch(fragmentManager: FragmentManager, tag: String,
                   title: String, items: Array<String>, checkedItemIndex: Int,
                   targetFragment: Fragment?) {
            val singleChoiceDialogFragment = SingleChoiceDialogFragment()
            singleChoiceDialogFragment.show(fragmentManager, tag, title, items, checkedItemIndex,
                    targetFragment)
        }
    }
}
