/*
 * Shows a text field whose value is picked from a single-choice list dialog, with the title and
 * items loaded from string resources named by two required attributes. showDialog checks the item
 * matching the current text, if any, and launches the nested DialogFragment under this layout's
 * tag. A chosen item goes to the host activity when it implements DialogTextInputListener,
 * otherwise to the target fragment, and the dialog is then dismissed.
 */
package com.global.design.components.textinputlayout

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.global.design.components.dialog.SingleChoiceDialogFragment
import com.global.design_components.R

class SingleChoiceTextInputLayout @JvmOverloads constructor(
    val activity: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DialogTextInputLayout(activity, attrs, defStyleAttr) {
    /**
     * Resource ids from required attributes; the title and items are looked up from resources on
     * every access.
     */
    private val dialogTitleResId: Int
    private val dialogItemsResId: Int
    private val dialogTitle: String
        get() = resources?.getString(dialogTitleResId) ?: ""
    private val dialogItems: Array<String>
        get() = resources?.getStringArray(dialogItemsResId) ?: emptyArray()

    init {
       context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SingleChoiceTextInputLayout,
            0,
            0
        ).apply {
            // Throws IllegalStateException if either attribute is missing; the finally block
            // recycles the attributes even then.
            try {
                if (!hasValue(R.styleable.SingleChoiceTextInputLayout_sclDialogTitle)) {
                    throw IllegalStateException("SingleChoiceTextInputLayout requires dialogTitle stylable attribute")
                }
                dialogTitleResId = getResourceId(R.styleable.SingleChoiceTextInputLayout_sclDialogTitle, 0)

                if (!hasValue(R.styleable.SingleChoiceTextInputLayout_sclDialogItems)) {
                    throw IllegalStateException("SingleChoiceTextInputLayout requires dialogItems stylable attribute")
                }
                dialogItemsResId = getResourceId(R.styleable.SingleChoiceTextInputLayout_sclDialogItems, 0)
            } finally {
                recycle()
            }
        }

    }

    override fun showDialog() {
        // -1 leaves no item checked, used for empty text or text matching no item. With items Red,
        // Green and text Green the index is 1; duplicate items resolve to the first match.
        var checkedItemIndex = -1
        editText?.text?.takeIf { it.isNotEmpty() }?.let {
            if(dialogItems.contains(it.toString())) checkedItemIndex = dialogItems.indexOf(it.toString())
        }

        (activity as? AppCompatActivity)?.supportFragmentManager?.let {
            // Launched only when the context is an AppCompatActivity.
            DialogFragment.launch(it, getDialogFragmentTag(), dialogTitle, dialogItems, checkedItemIndex,this.targetFragment)
        }
    }

    class DialogFragment : SingleChoiceDialogFragment() {

        override val onClickListener = object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                (activity as? DialogTextInputListener)?.let {
                    // tag is this fragment's tag, which the layout compares with its own before
                    // taking the text; the clicked index selects the text from items.
                    it.onTextChanged(tag, items[i])
                    dismiss()
                } ?: run {
                    (targetFragment as? DialogTextInputListener)?.let {
                        it.onTextChanged(tag, items[i])
                    }
                    // Dismissed even when no listener receives the choice.
                    dismiss()
                }

            }
        }

        companion object {
            fun launch(fragmentManager: FragmentManager, tag: String, title: String, items: Array<String>,
                       checkedItemIndex: Int,targetFragment: Fragment?) {
                DialogFragment().show(fragmentManager, tag, title, items, checkedItemIndex, targetFragment)
            }
        }
    }
}
