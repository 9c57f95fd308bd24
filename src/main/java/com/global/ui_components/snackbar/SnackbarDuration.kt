/*
 * Maps names to Material Snackbar length constants; LONG is ExpandedSnackbar's default.
 */
package com.global.ui_components.snackbar

import com.google.android.material.snackbar.Snackbar

enum class SnackbarDuration(val value: Int) {
    SHORT(Snackbar.LENGTH_SHORT),
    LONG(Snackbar.LENGTH_LONG),
    INDEFINITE(Snackbar.LENGTH_INDEFINITE)
}
