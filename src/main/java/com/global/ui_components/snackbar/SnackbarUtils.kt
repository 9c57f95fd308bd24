package com.global.ui_components.snackbar

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Finds a suitable parent [ViewGroup] to use by [Snackbar.make] or [ExpandedSnackbar.make].
 */
internal fun View.findSuitableParent(): ViewGroup? {
    var currentView: View? = this
    var fallback: ViewGroup? = null
    // Walks up from this view: a CoordinatorLayout wins at once, the window content FrameLayout
    // ends the search, and otherwise the outermost other FrameLayout seen is kept as fallback.
    do {
        if (currentView is CoordinatorLayout) {
            // We've found a CoordinatorLayout, use it
            return currentView
        } else if (currentView is FrameLayout) {
            if (currentView.id == android.R.id.content) {
                // If we've hit the decor content view, then we didn't find a CoL in the
                // hierarchy, so use it.
                return currentView
            } else {
                // It's not the content view but we'll use it as our fallback
                fallback = currentView
            }
        }
        if (currentView != null) {
            // Else, we will loop and crawl up the view hierarchy and try to find a parent
            val parent = currentView.parent
            // Stops when the parent is not a View, such as the root's view-root parent.
            currentView = if (parent is View) parent else null
        }
    } while (currentView != null)

    // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
    return fallback
}
