package com.global.core.tracks

/**
 * Gestures on a track view; each does nothing unless overridden.
 */
interface TrackViewListener {
    /**
     * Empty defaults let a listener override only the gestures it uses, as the hero's swipe-only
     * listener does.
     */
    fun onTap() {}

    fun onScroll() {}

    fun onSwipe() {}
}
