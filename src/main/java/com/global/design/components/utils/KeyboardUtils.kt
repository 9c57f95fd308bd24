package com.global.design.components.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Null when the service cannot be had, and then the calls below do nothing.
 */
private val View.inputMethodManager: InputMethodManager?
    get() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

/**
 * Any view of the window will do, since the keyboard is closed for the window's token.
 */
fun View.hideKeyboard() {
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
    // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
    inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * A view that cannot take focus neither opens the keyboard nor, in CountryCodePhoneView, the
 * country dialog.
 */
fun View.setFocusableMode(focusable: Boolean) {
    isFocusable = focusable
    // Both flags are set together, so touch focus follows keyboard focus.
    isFocusableInTouchMode = focusable
}
