/*
 * Base for text fields that open a dialog instead of taking typed input; subclasses supply
 * showDialog, and results come back through onTextChanged. After inflation, and on each
 * onAccessibilityStateChanged call, it picks one of two listener setups: with a screen reader, a
 * click opens the dialog and the field takes no input; otherwise the key listener is removed and
 * lifting a finger on the field opens the dialog. In both cases the keyboard is hidden before
 * showDialog runs.
 */
package com.global.design.components.textinputlayout

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.global.design.components.utils.hideKeyboard
import com.global.ui_components.utils.isScreenReaderEnabled
import com.google.android.material.textfield.TextInputLayout

abstract class DialogTextInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr), DialogTextInputListener,
    AccessibilityManager.AccessibilityStateChangeListener {

    var targetFragment:Fragment?=null

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupEditTextListeners(context.isScreenReaderEnabled())
    }

    private fun setupEditTextListeners(accessibilityEnabled:Boolean){
        if(accessibilityEnabled){
            editText?.let {
                initInputAccessibilityListeners(it)
            }
        } else{
            editText?.let {
                it.keyListener = null
                initInputListeners(it)
            }
        }
    }

    /**
     * The tag links a dialog to its layout, so views sharing an id share a tag and both accept the
     * same result.
     */
    fun getDialogFragmentTag() = "DialogTextInputLayout_" + this.id

    abstract fun showDialog()

    /**
     * Text is written only when the dialog's tag equals this layout's tag; a null tag never
     * matches.
     */
    override fun onTextChanged(dialogFragmentTag: String?, text: String) {
        if (getDialogFragmentTag() == dialogFragmentTag) {
            editText?.let {
                it.setText(text)
            }
        }
    }

    override fun onAccessibilityStateChanged(enabled: Boolean) {
        setupEditTextListeners(enabled)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initInputListeners(editText: EditText) {
        editText.let {
            // Each setup clears the other's listener, so switching modes leaves one path to the
            // dialog.
            it.setOnClickListener(null)
            it.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                    // Reset on every touch event, before ACTION_UP opens the dialog.
                    it.inputType = InputType.TYPE_CLASS_DATETIME
                    return handleEditTextInteraction(view, motionEvent)
                }
            })
        }
    }

    private fun handleEditTextInteraction(v: View, event: MotionEvent?): Boolean {
        if (v.isEnabled) {
            if (event?.action == MotionEvent.ACTION_UP) {
                showKeyboardAndDialog()
            }
        }
        // Returning false leaves the touch to the EditText's own handling.
        return false
    }

    private fun initInputAccessibilityListeners(editText: EditText) {
        editText.let {
            it.isFocusableInTouchMode = false
            // With TYPE_NULL and no focus in touch mode the keyboard does not open, while clicks
            // still fire.
            it.inputType = InputType.TYPE_NULL
            it.setOnTouchListener(null)
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    showKeyboardAndDialog()
                }
            })
        }
    }

    private fun showKeyboardAndDialog() {
        this.hideKeyboard()
        showDialog()
    }

    companion object{
        const val TARGET_FRAGMENT = 0
    }
}
