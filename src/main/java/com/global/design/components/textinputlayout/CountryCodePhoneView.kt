/*
 * Combines a country code picker and a phone number field into one form control with a hint label
 * and an error line, styled from the CountryCodePhoneView theme attributes. init inflates the
 * layout first, because every child accessor looks up its view by id and throws when it is
 * missing. It then applies attributes, wires the picker and the field, and colours the error
 * label. The error state, the focus state and the stroke colour list together decide the field
 * background tint and the hint colour, which are recomputed whenever the error or focus changes.
 * Number formatting and validation come from the picker, which is registered to read the field's
 * text.
 */
package com.global.design.components.textinputlayout

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import com.global.design.components.utils.setFocusableMode
import com.global.design.components.utils.showKeyboard
import com.global.design_components.R
import com.hbb20.CountryCodePicker

class CountryCodePhoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.countryCodePhoneViewStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    private var colorAccent = 0
    /**
     * Starts at 0, which as a colour int is fully transparent, until the colorError attribute sets
     * it.
     */
    private var colorError = 0
    /**
     * Per-state stroke colours. Stays transparent when boxStrokeColor is absent or cannot be read
     * as a list.
     */
    private var colorEditTextStroke: ColorStateList = ColorStateList.valueOf(Color.TRANSPARENT)

    /**
     * Each accessor repeats the id lookup on every access, and the !! makes any use before
     * inflation throw.
     */
    private val editText: AppCompatEditText
        get() = findViewById(R.id.edit_text)!!

    private val hintLabel: TextView
        get() = findViewById(R.id.hint_label)!!

    private val errorLabel: TextView
        get() = findViewById(R.id.error_label)!!

    private val countryCodePicker: CountryCodePicker
        get() = findViewById(R.id.country_code_picker)!!

    /**
     * A blank string hides the label, and that clears the error state, because isErrorVisible
     * reads the label's visibility. The hint and background tints are refreshed after the
     * visibility change so they see the new state.
     */
    var error: String
        get() = errorLabel.text.toString()
        set(error) {
            errorLabel.setText(error)
            errorLabel.visibility = if (error.isBlank()) GONE else VISIBLE
            updateHintTextColour(editText.isFocused)
            updateEditBoxColor()
        }

    /**
     * Disabling also stops focus and picker taps, so the whole control becomes read only.
     */
    var editableMode: Boolean
        get() = editText.isEnabled
        set(enabled) {
            editText.isEnabled = enabled
            editText.setFocusableMode(enabled)
            countryCodePicker.setCcpClickable(enabled)
        }

    /**
     * Returns an empty string for an empty field and the picker's formatted number when the number
     * is valid. Otherwise it returns the raw full number with a plus, so invalid input is still
     * returned rather than dropped.
     */
    var phoneNumber: String
        get() {
            return if (isEmpty) ""
            else if (isValidPhoneNumber) countryCodePicker.formattedFullNumber ?: ""
            else countryCodePicker.fullNumberWithPlus
        }
        set(phoneNumber) {
            countryCodePicker.fullNumber = phoneNumber
        }

    val isValidPhoneNumber: Boolean
        get() = countryCodePicker.isValidFullNumber

    private val isEmpty: Boolean
        get() {
            val text = editText.text
            return text == null || text.isEmpty()
        }

    /**
     * The label's visibility is the only record of whether an error is shown.
     */
    private val isErrorVisible: Boolean
        get() = errorLabel.visibility == VISIBLE

    fun requestFocusOnEditText() {
        editText.requestFocus()
        editText.showKeyboard()
    }

    private fun initErrorLabel() {
        errorLabel.setTextColor(colorError)
    }

    /**
     * Must run after initCountryCodePicker, whose measure call gives measuredWidth a value. Before
     * that call the width is 0 and the typed text would sit under the picker.
     */
    private fun initEditText() {
        // Only the hint follows focus here, because the background tint list reacts to the focused
        // state by itself.
        editText.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            updateHintTextColour(hasFocus)
        }
        // Leave room on the left for the country code picker drawn over the field
        editText.setPadding(
            countryCodePicker.measuredWidth, editText.paddingTop,
            editText.paddingRight, editText.paddingBottom)
    }

    /**
     * Only attributes present in the XML or the default style override the field values, and the
     * typed array is recycled in finally even if a read throws. Afterwards the tints, the hint
     * colour and the hint-based content description are applied once, so the initial look matches
     * the attributes.
     */
    private fun applyStyleAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.theme
            .obtainStyledAttributes(attrs, R.styleable.CountryCodePhoneView, defStyleAttr, 0)
        try {
            if (typedArray.hasValue(R.styleable.CountryCodePhoneView_hint)) {
                hintLabel.text = typedArray.getString(R.styleable.CountryCodePhoneView_hint)
            }
            if (typedArray.hasValue(R.styleable.CountryCodePhoneView_hintTextAppearance)) {
                TextViewCompat.setTextAppearance(hintLabel, typedArray.getResourceId(
                    R.styleable.CountryCodePhoneView_hintTextAppearance,
                    R.style.TextAppearance_AppCompat_Small))
            }
            if (typedArray.hasValue(R.styleable.CountryCodePhoneView_errorTextAppearance)) {
                TextViewCompat.setTextAppearance(errorLabel, typedArray.getResourceId(
                    R.styleable.CountryCodePhoneView_errorTextAppearance,
                    R.style.TextAppearance_AppCompat_Small))
            }
            if (typedArray.hasValue(R.styleable.CountryCodePhoneView_countryCodeTextAppearance)) {
                setTextAppearance(countryCodePicker, typedArray.getResourceId(
                    R.styleable.CountryCodePhoneView_countryCodeTextAppearance,
                    R.style.TextAppearance_AppCompat_Medium))
            }
            if (typedArray.hasValue(R.styleable.CountryCodePhoneView_colorError)) {
                colorError = typedArray.getColor(R.styleable.CountryCodePhoneView_colorError, colorError)
            }
            if (typedArray.hasValue(R.styleable.CountryCodePhoneView_boxStrokeColor)) {
                colorEditTextStroke = typedArray.getColorStateList(
                    R.styleable.CountryCodePhoneView_boxStrokeColor) ?: ColorStateList.valueOf(
                    Color.TRANSPARENT)
            }
        } finally {
            typedArray.recycle()
        }
        updateEditBoxColor()
        updateHintTextColour(editText!!.isFocused)
        updateEditBoxAccessibility()
    }

    /**
     * The picker is not a TextView, so only the appearance's text colour and size are read and
     * applied through the picker's own setters. Any attribute missing from the style leaves the
     * picker's current value untouched.
     */
    private fun setTextAppearance(picker: CountryCodePicker, resId: Int) {
        val ta = picker.context.obtainStyledAttributes(resId, R.styleable.TextAppearance)
        try {
            if (ta.hasValue(R.styleable.TextAppearance_android_textColor)) {
                picker.setContentColor(
                    ta.getColor(R.styleable.TextAppearance_android_textColor, Color.TRANSPARENT))
            }
            if (ta.hasValue(R.styleable.TextAppearance_android_textSize)) {
                picker.setTextSize(
                    ta.getDimensionPixelSize(R.styleable.TextAppearance_android_textSize, 0))
            }

        } finally {
            ta.recycle()
        }
    }

    private fun initCountryCodePicker() {
        // Measuring with 0, 0 (unspecified) gives the picker its natural width, which initEditText
        // then uses as the field's left padding.
        countryCodePicker.measure(0, 0)
        // Replaces the picker's own click handling: the country list opens only while the field is
        // focusable, meaning in editable mode, and the field is focused first.
        countryCodePicker.overrideClickListener(OnClickListener {
            val editText = editText
            if (editText!!.isFocusable) {
                editText.requestFocus()
                countryCodePicker.launchCountrySelectionDialog()
            }
        })
        // Lets the picker read the digits typed into the field, which isValidFullNumber and the
        // full-number getters depend on.
        countryCodePicker.registerCarrierNumberEditText(editText)
        countryCodePicker.setCcpClickable(editableMode)
    }

    /**
     * An error uses one flat colour. Otherwise the state list lets the stroke change with focus
     * and enabled state.
     */
    private fun updateEditBoxColor() {
        if (isErrorVisible) {
            DrawableCompat.setTint(editText!!.background, colorError)
        } else {
            DrawableCompat.setTintList(editText!!.background, colorEditTextStroke)
        }
    }

    /**
     * Priority is the error colour, then the stroke list's focused colour when focused
     * (colorAccent if the list has no focused entry), and otherwise the list's default colour.
     * Example: with no error, focusing the field switches the hint from the default to the focused
     * colour, and losing focus switches it back.
     */
    private fun updateHintTextColour(isFocused: Boolean) {
        val hintColour =
            if (isErrorVisible) colorError
            else if (isFocused) colorEditTextStroke.getColorForState(
                intArrayOf(android.R.attr.state_focused),
                colorAccent
            )
            else colorEditTextStroke.defaultColor

        hintLabel.setTextColor(hintColour)
    }

    /**
     * Hides the hint from accessibility and copies its text into the field's description, so the
     * hint is read as part of the field rather than as a separate item.
     */
    private fun updateEditBoxAccessibility() {
        hintLabel.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        editText!!.contentDescription = hintLabel.text
    }

    /**
     * The order matters: inflation creates the children that every accessor needs, and the picker
     * is measured before initEditText uses its width.
     */
    init {
        inflate(context, R.layout.country_code_phone_layout, this)
        applyStyleAttributes(context, attrs, defStyleAttr)
        initCountryCodePicker()
        initEditText()
        initErrorLabel()
    }
}
