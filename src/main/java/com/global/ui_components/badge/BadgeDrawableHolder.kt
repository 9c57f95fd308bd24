/*
 * Shows a Material badge count as the parent view's foreground, positioned over an anchor view.
 * Construction registers a layout listener that recomputes the badge coordinates whenever the
 * anchor lays out. updateNumber switches the parent's foreground between the badge and none.
 */
package com.global.ui_components.badge

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.global.ui_components.R
import com.google.android.material.badge.BadgeDrawable

class BadgeDrawableHolder(
    private val context: Context,
    private val anchorView: View,
    private val parentView: ViewGroup
) {

    private val badgeDrawable = BadgeDrawable.create(context)

    init {
        updateCoordinatesOnLayoutChanges()
    }

    fun updateNumber(num: Int) {
        parentView.foreground = if (num > 0) {
            // The horizontal offset grows with the digit count, so for 150 the num > 99 branch
            // selects badge_offset_xl.
            val badgeOffset = when {
                num > 999 -> R.dimen.badge_offset_xxl
                num > 99 -> R.dimen.badge_offset_xl
                num > 9 -> R.dimen.badge_offset_l
                else -> R.dimen.badge_offset
            }
            badgeDrawable.horizontalOffset = context.resources.getDimensionPixelSize(badgeOffset)
            badgeDrawable.number = num
            badgeDrawable as Drawable
        } else {
            badgeDrawable.clearNumber()
            null
        }
    }

    private fun updateCoordinatesOnLayoutChanges() {
        anchorView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            badgeDrawable.updateBadgeCoordinates(anchorView, parentView)
        }
    }
}
