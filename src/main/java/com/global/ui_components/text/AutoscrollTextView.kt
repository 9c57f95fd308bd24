/*
 * A single-line text view that scrolls text too wide to fit horizontally as a marquee, repeating
 * without end.
 */
package com.global.ui_components.text

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class AutoscrollTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        ellipsize = TextUtils.TruncateAt.MARQUEE
        isHorizontalFadingEdgeEnabled = true
        // -1 makes the marquee repeat forever.
        marqueeRepeatLimit = -1
        // The marquee runs only while the view is selected, so this starts it without focus.
        isSelected = true
        setHorizontallyScrolling(true)
        maxLines = 1
        minLines = 1
        setSingleLine()
    }
}
