package com.global.core.tracks.views

/**
 * How TracklistViewAnimator brings a track view in.
 */
enum class AnimationType {
    /**
     * TracklistAdapter uses HERO for the hero and UPCOMING_SQUARE for upcoming tracks. NONE is the
     * default.
     */
    NONE, HERO, UPCOMING_ROW, UPCOMING_SQUARE, SLIDE_FROM_RIGHT
}
