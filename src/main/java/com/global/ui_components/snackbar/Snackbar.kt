/*
 * Builds Material Snackbars on a View with a long duration, tints them from color resources and
 * shows them. The error and confirmation entry points differ only in colors, and the large variant
 * also caps the message at three lines. The private helpers return the same Snackbar, so calls
 * chain before show().
 */
package com.global.ui_components.snackbar

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.global.ui_components.R
import com.google.android.material.snackbar.Snackbar

/**
 * The !! makes this throw if the Activity has no view with anchorViewId.
 */
fun Activity.showSnackbarError(
    @StringRes errorMessageId: Int,
    @IdRes anchorViewId: Int
) = findViewById<View>(anchorViewId)!!
    .showSnackbarError(getString(errorMessageId))

fun View.showSnackbarError(errorMessage: String) = showSnackbar(
    errorMessage,
    R.color.snackbar_error_text,
    R.color.snackbar_error_background
)

/**
 * Show snackbar with max 3 lines of text.
 */
fun View.showLargeSnackbar(message: String) = makeSnackbar(
    message,
    R.color.snackbar_confirmation_text,
    R.color.snackbar_confirmation_background
).setMaxLines(3).show()

private fun View.showSnackbar(message: String, textColor: Int, backgroundColor: Int) =
    makeSnackbar(message, textColor, backgroundColor).show()

private fun View.makeSnackbar(message: String, textColor: Int, backgroundColor: Int) =
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).setActionTextColor(
        ContextCompat.getColor(context, textColor)
    ).setBackgroundColor(ContextCompat.getColor(context, backgroundColor))

/**
 * let returns it, so the same Snackbar comes back for chaining.
 */
private fun Snackbar.setBackgroundColor(@ColorInt backgroundColor: Int) = this.let {
    view.setBackgroundColor(backgroundColor)
    it
}

private fun Snackbar.setMaxLines(@IntRange(from = 0) maxLines: Int) = this.let {
    view.findViewById<TextView>(R.id.snackbar_text)!!.maxLines = maxLines
    it
}
