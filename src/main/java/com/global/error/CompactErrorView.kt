/*
 * A compact error view that inflates its own layout into the fading base and starts hidden.
 */
package com.global.error

import android.content.Context
import android.util.AttributeSet

class CompactErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : AbstractErrorView(context, attrs, defStyleAttr) {
    init {
        init(R.layout.error_view_compact)
    }
}
