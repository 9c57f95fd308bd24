/*
 * Overlay that fades an inflated error layout in and out with view property animations, starting
 * hidden as GONE. A show call does nothing if the overlay is already visible and not fading out.
 * Otherwise it restarts the fade from zero alpha. isHiding marks a fade-out that is still running.
 */
package com.global.error

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class VideoErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

  init { init() }

  private val isDisplayed: Boolean
    get() = alpha > 0 && visibility == View.VISIBLE

  private var isHiding = false

  fun show() {
    if (isDisplayed && !isHiding) {
      return
    }
    fadeIn()
  }

  fun hide() {
    fadeOut()
  }

  private fun fadeIn() {
    isHiding = false
    // Cancelling a running fade-out keeps its end action from running, so it cannot set GONE after
    // this fade-in.
    animate().cancel()
    animate()
        .withStartAction {
          alpha = 0f
          visibility = View.VISIBLE
        }
        .alpha(1f)
        .start()
  }

  private fun fadeOut() {
    isHiding = true
    animate()
        .withEndAction {
          visibility = View.GONE
          isHiding = false
        }
        .alpha(0f)
        .start()
  }

  private fun init() {
    inflate(context, R.layout.error_video, this)
    visibility = View.GONE
  }

}
