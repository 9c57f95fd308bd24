/*
 * Resolves a color from the context's styled attributes, returning only the first requested
 * attribute's color, or 0 when it is unset, and then recycles the array.
 */
package com.global.core.utils.color

import android.content.Context
import android.util.TypedValue

object ColorUtils {

    fun getColorFromTheme(context: Context, vararg attrs: Int): Int {
        val typedValue = TypedValue()
        val typedArray = context.obtainStyledAttributes(typedValue.data, attrs)
        val color = typedArray.getColor(0, 0)
        typedArray.recycle()
        return color
    }
}
