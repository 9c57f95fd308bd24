/*
 * Full-screen error view that hands R.layout.error_fullscreen to the inherited init as soon as it
 * is constructed.
 */
package com.global.error

import android.content.Context
import android.util.AttributeSet

class FullscreenErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : AbstractErrorView(context, attrs, defStyleAttr) {

  init {
    init(R.layout.error_fullscreen)
  }

}
