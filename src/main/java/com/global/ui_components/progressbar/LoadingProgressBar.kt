package com.global.ui_components.progressbar

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Spinner that fades in and out instead of popping, for buffering and loading states.
 */
class LoadingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    fun animateShow() {
        // Cancelling first stops a running fade-out, whose end action would otherwise hide the bar
        // after this show.
        animate().cancel()
        if (visibility != VISIBLE) {
            // The bar starts from transparent only when it was hidden, so a half-faded bar
            // continues from its current alpha.
            alpha = 0f
            visibility = VISIBLE
        }
        animate().alpha(1f).setDuration(FADE_DURATION_MS)
    }

    fun animateHide() {
        animate().cancel()
        // Already hidden views are left alone, so repeated calls do not restart the fade
        if (visibility == VISIBLE) {
            animate().alpha(0f).setDuration(FADE_DURATION_MS).withEndAction { visibility = GONE }
        }
    }

    private companion object {
        const val FADE_DURATION_MS = 200L
    }
}
