package com.global.core.utils

import android.content.res.Resources

/**
 * System resources describe the whole display, not the window of any one activity.
 */
object DisplayUtils {
    /**
     * Width of the default display in pixels; needs no context.
     */
    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
