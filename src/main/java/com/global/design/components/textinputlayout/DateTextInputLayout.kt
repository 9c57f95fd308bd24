/*
 * Shows a date field whose text is set through a date picker dialog rather than typed, storing the
 * date as text in the pattern from the dateFormatPattern attribute (default dd/MM/yyyy, UK
 * locale). showDialog turns the current text into year, month and day, or falls back to a default
 * day, and launches the nested DialogFragment with the pattern in its arguments. When a day is
 * picked, the fragment formats it and passes it with its tag to the host activity if it implements
 * DialogTextInputListener, otherwise to the target fragment.
 */
package com.global.design.components.textinputlayout

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.global.design.components.dialog.DatePickerDialogFragment
import com.global.design_components.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateTextInputLayout @JvmOverloads constructor(
    val activity: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DialogTextInputLayout(activity, attrs, defStyleAttr), DialogTextInputListener {

    /**
     * Built anew on each read, so it always uses the current pattern; SimpleDateFormat is lenient
     * by default, so text such as 31/02/2020 parses as 2 March 2020.
     */
    private val dateFormat: SimpleDateFormat
        get() = SimpleDateFormat(dateFormatPattern, Locale.UK)

    /**
     * Set only from the attribute during init; every dateFormat access reads it, and showDialog
     * passes it to the dialog.
     */
    var dateFormatPattern: String = DEFAULT_DATE_FORMAT_PATTERN
        private set

    init{
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DateTextInputLayout,
            0, 0
        )

        val attrDateFormatPattern = typedArray.getString(R.styleable.DateTextInputLayout_dateFormatPattern)
        if (attrDateFormatPattern != null) {
            dateFormatPattern = attrDateFormatPattern
        }
        typedArray.recycle();
    }

    /**
     * The getter ignores the stored field and parses the current text: missing or empty text gives
     * null, 05/03/2010 gives 5 March 2010, and text that fails to parse is logged and gives null.
     * The setter writes the formatted date, or clears the text on null.
     */
    var date: Date? = null
        get() {
            val text = editText?.text?.takeIf { it.isNotEmpty() }

            return text?.let {
                try {
                    dateFormat.parse(text.toString())
                } catch (parseException: ParseException) {
                    Log.d(TAG, "Unexpected date parse error", parseException)
                    null
                }
            }
        }
        set(date) {
            field = date
            editText?.setText(if (date != null) dateFormat.format(date) else "")
        }


    override fun showDialog() {
        // Without an entered date, the picker opens on today's date 13 years ago
        val year = Calendar.getInstance().apply{
            set(Calendar.YEAR,(get(Calendar.YEAR) - 13))
            set(Calendar.MONTH,(get(Calendar.MONTH)))
            set(Calendar.DAY_OF_MONTH,(get(Calendar.DAY_OF_MONTH)))
        }
        // An entered date replaces the default, so the picker opens on that day.
        date?.let {
            year.time = it
        }
        // Calendar months are zero-based, as DatePickerDialog expects: text 05/03/2010 gives year
        // 2010, month 2, day 5.
        val datePickerYear = year.get(Calendar.YEAR)
        val datePickerMonth = year.get(Calendar.MONTH)
        val datePickerDay = year.get(Calendar.DAY_OF_MONTH)

        (activity as? AppCompatActivity)?.supportFragmentManager?.let {
            // Nothing is shown unless the context is an AppCompatActivity.
            DialogFragment.launch(
                it, getDialogFragmentTag(), datePickerYear, datePickerMonth, datePickerDay,
                dateFormatPattern, this.targetFragment)
        }
    }

    class DialogFragment : DatePickerDialogFragment() {
        private var dateFormatPattern: String = DEFAULT_DATE_FORMAT_PATTERN
        private val dateFormat: SimpleDateFormat
            get() = SimpleDateFormat(dateFormatPattern, Locale.UK)

        /**
         * The pattern is read before super builds the dialog; without the argument the default
         * pattern is kept.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            arguments?.getString(DATE_FORMAT_PATTERN_KEY)?.let {
                dateFormatPattern = it
            }
            return super.onCreateDialog(savedInstanceState)
        }

        override val onDateSetListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                // Only the date fields are set, so the time fields keep the current time of day.
                // If the activity is a listener its call returns Unit, so the elvis branch to the
                // target fragment runs only when the activity is not a listener.
                val selectedDate = Calendar.getInstance().apply{
                    set(Calendar.YEAR,(year))
                    set(Calendar.MONTH,(monthOfYear))
                    set(Calendar.DAY_OF_MONTH,(dayOfMonth))
                }.time

                (activity as? DialogTextInputListener)?.onTextChanged(tag, dateFormat.format(selectedDate))
                    ?: (targetFragment as? DialogTextInputListener)?.onTextChanged(tag, dateFormat.format(selectedDate))
            }
        }

        companion object {
            const val DATE_FORMAT_PATTERN_KEY = "DATE_FORMAT_PATTERN_KEY"
            fun launch(
                fragmentManager: FragmentManager, fragmentTag: String, year: Int, month: Int, day: Int,
                dateTextFormatPattern: String, targetFragment: Fragment?
            ) {
                val fragment = DialogFragment()

                fragment.apply{
                    // Keeps any arguments already present and adds the pattern that onCreateDialog
                    // reads back.
                    if(arguments == null){
                        arguments = Bundle()
                    }
                    arguments?.putString(DATE_FORMAT_PATTERN_KEY,dateTextFormatPattern)

                    if(targetFragment != null){
                        // Uses request code TARGET_FRAGMENT (0); with no target, the picked text
                        // reaches only a listening activity.
                        setTargetFragment(targetFragment,DialogTextInputLayout.TARGET_FRAGMENT)
                    }

                }.show(fragmentManager, fragmentTag, year, month, day)
            }
        }
    }

    companion object {
        private const val TAG = "DateTextInputLayout"

        private const val DEFAULT_DATE_FORMAT_PATTERN = "dd/MM/yyyy"
    }
}
