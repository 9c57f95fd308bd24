/*
 * Shows a themed date picker that starts on a year, month and day kept in the fragment arguments,
 * and passes the chosen date to the activity if it implements OnDateSetListener. launch or the
 * protected show writes the three values into the arguments before the dialog is shown.
 * onCreateDialog reads them back when the framework builds the dialog.
 */
package com.global.design.components.dialog

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.global.design_components.R

open class DatePickerDialogFragment : DialogFragment() {

    // Forwards the picked date to the hosting activity when it listens for it
    protected open val onDateSetListener = OnDateSetListener { datePicker, year, month, dayOfMonth ->
        val onDateSetListener = activity as? OnDateSetListener
        onDateSetListener?.onDateSet(datePicker, year, month, dayOfMonth)
    }

    /**
     * Arguments and activity must both be present, so showing the fragment without going through
     * the three-value show makes this throw. DatePickerDialog months are zero based, so 0 is
     * January.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
                ?: throw IllegalStateException("DatePickerDialogFragment arguments cannot be null")

        val lifecycleActivity = activity
                ?: throw IllegalStateException("Activity cannot be null in DatePickerDialogFragment.onCreateDialog ")

        return DatePickerDialog(lifecycleActivity, R.style.Global_DatePickerDialog, onDateSetListener,
                args.getInt(YEAR), args.getInt(MONTH), args.getInt(DAY))
    }

    protected fun show(fragmentManager: FragmentManager, fragmentTag: String,
                       year: Int, month: Int, day: Int) {
        // Reuses an existing bundle, so keys already stored there remain and only the three date
        // keys are overwritten.
        if (arguments == null) arguments = Bundle()
        arguments?.apply {
            putInt(YEAR, year)
            putInt(MONTH, month)
            putInt(DAY, day)
        }
        show(fragmentManager, fragmentTag)
    }

    companion object {
        private const val YEAR = "YEAR"
        private const val MONTH = "MONTH"
        private const val DAY = "DAY"

        /**
         * Always builds the base class, so a subclass that overrides the listener needs its own
         * call to the protected show.
         */
        fun launch(fragmentManager: FragmentManager, fragmentTag: String,
                   year: Int, month: Int, day: Int) {
            val datePickerDialogFragment = DatePickerDialogFragment()
            datePickerDialogFragment.show(fragmentManager, fragmentTag, year, month, day)
        }
    }
}
