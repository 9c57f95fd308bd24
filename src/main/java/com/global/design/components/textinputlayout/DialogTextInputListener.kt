package com.global.design.components.textinputlayout

/**
 * Receives text from a dialog together with the tag of the dialog that produced it.
 */
interface DialogTextInputListener {
    fun onTextChanged(dialogFragmentTag: String?, text: String)
}
