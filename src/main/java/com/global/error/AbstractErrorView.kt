/*
 * A FrameLayout base that shows an error title and description and fades itself in or out.
 * Subclasses inflate their layout through init, which starts the view hidden; show then fills the
 * text views and fades in, and hide fades it away.
 */
package com.global.error

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

abstract class AbstractErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Tracks whether the view was last faded in, so repeated show calls only replace the text
     * instead of restarting the fade-in.
     */
    private var isDisplayed: Boolean = false

    fun show(@StringRes titleResId: Int) {
        show(context.getString(titleResId))
    }

    fun show(@StringRes titleResId: Int, @StringRes descriptionResId: Int) {
        show(context.getString(titleResId), context.getString(descriptionResId))
    }

    @JvmOverloads
    fun show(title: String, description: String = "") {
        findViewById<TextView>(R.id.error_title)?.text = title
        findViewById<TextView>(R.id.error_description)?.text = description

        if (!isDisplayed) fadeIn()
    }

    fun hide() {
        fadeOut()
    }

    private fun fadeIn() {
        isDisplayed = true
        animate()
            .withStartAction { visibility = View.VISIBLE }
            .alpha(1f)
            .start()
    }

    private fun fadeOut() {
        isDisplayed = false
        // GONE is set only after the fade ends, so the view stays on screen while its alpha drops
        // to 0.
        animate()
            .withEndAction { visibility = View.GONE }
            .alpha(0f)
            .start()
    }

    protected fun init(@LayoutRes layoutId: Int) {
        inflate(context, layoutId, this)
        visibility = View.GONE
    }
}
