package com.global.core.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

object BitmapUtils {
    /**
     * Draws the drawable into a bitmap of its intrinsic size (1x1 when it has none, e.g. a colour).
     */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // Returns the drawable's own bitmap, not a copy, so recycling it also affects the
        // drawable.
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        // A drawable with no intrinsic size reports -1, and createBitmap rejects sizes below 1, so
        // each side is at least 1.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1),
            drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // This changes the drawable's bounds as a side effect.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
