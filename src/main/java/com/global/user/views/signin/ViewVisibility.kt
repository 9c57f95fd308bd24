package com.global.user.views.signin

import android.view.View

/**
 * Shows the view or takes it out of the layout, for form fields that only some flows ask for.
 */
internal fun View.visible(visible: Boolean) {
    // GONE rather than INVISIBLE, so hidden fields take no layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}
