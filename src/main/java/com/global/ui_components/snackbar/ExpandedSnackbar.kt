package com.global.ui_components.snackbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.global.ui_components.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback

/**
 * Snackbar consisted of two lines.
 */
class ExpandedSnackbar private constructor(
    parent: ViewGroup,
    content: View,
    callback: ContentViewCallback
) : BaseTransientBottomBar<ExpandedSnackbar>(parent, content, callback) {

    init {
        // The inflated layout draws its own background, so the base bar's padding and color are
        // cleared to avoid a visible frame around it.
        view.setPadding(0, 0, 0, 0)
        view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        // Keeps the bar from being lifted above the gesture navigation inset at the bottom of the
        // screen.
        setGestureInsetBottomIgnored(true)
    }

    private val title: TextView by lazy { view.findViewById(R.id.title)!! }
    private val subtitle: TextView by lazy { view.findViewById(R.id.subtitle)!! }

    /**
     * Set the text for title.
     */
    fun setTitle(text: CharSequence) {
        title.text = text
        // An empty title hides the view so it takes no space in the layout.
        title.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Set the text for subtitle.
     */
    fun setSubtitle(text: CharSequence?) {
        // Null and empty both hide the subtitle; null leaves the previous text in place.
        if (text != null) {
            subtitle.text = text
            subtitle.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        } else {
            subtitle.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Make a custom Snackbar that expands from the bottom of the screen.
         *
         * @param view The view to find a parent from.
         * @param title Title for the expanded snackbar, used for more detailed error messages.
         * It also can used in combination with a [subtitle] (see below) for introducing a reason to show error.
         * @param subtitle Optional parameter, that will be shown below the [title].
         * It can be used for some detailed messages about the reason for the error.
         * @param customDuration Time period (in milliseconds) to show the snackbar
         * (see [SnackbarDuration] for predefined values). Values of zero or less fall back to [SnackbarDuration.LONG].
         * @param error Determines if the snackbar uses the error layout (true), or the simple message layout (false).
         * False is default value.
         *
         * @throws IllegalArgumentException If the given view does not have a suitable parent. See
         * [findSuitableParent] for our definition of suitable.
         */
        fun make(
            view: View,
            title: CharSequence,
            subtitle: CharSequence = "",
            customDuration: Int = 0,
            error: Boolean = false
        ): ExpandedSnackbar {
            // Throws IllegalArgumentException when neither a CoordinatorLayout nor a FrameLayout
            // exists above the view.
            val parent = requireNotNull(view.findSuitableParent()) {
                "No suitable parent found for the view. Please, provide a valid view."
            }

            // Inflated with attachToRoot false; the base bar adds the view to the parent when
            // shown.
            val customView = LayoutInflater.from(view.context)
                .inflate(
                    if (error) R.layout.view_snackbar_expanded_error else R.layout.view_snackbar_expanded,
                    parent,
                    false
                )
            val snackbar = ExpandedSnackbar(parent, customView, animationCallback)

            // Zero or negative falls back to LONG, so the default of 0 gives a long snackbar,
            // never SHORT or INDEFINITE.
            val duration = if (customDuration <= 0) SnackbarDuration.LONG.value else customDuration

            snackbar.apply {
                setDuration(duration)
                setTitle(title)
                setSubtitle(subtitle)
            }

            return snackbar
        }

        /**
         * Shared by every instance; the content view needs no animation of its own beyond the
         * bar's slide.
         */
        private val animationCallback = object : ContentViewCallback {

            override fun animateContentIn(delay: Int, duration: Int) {
                // No need to this for expanded snackbar
            }

            override fun animateContentOut(delay: Int, duration: Int) {
                // No need to this for expanded snackbar
            }
        }
    }
}
