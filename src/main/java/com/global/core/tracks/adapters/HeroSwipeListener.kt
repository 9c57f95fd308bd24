package com.global.core.tracks.adapters

import com.global.guacamole.playback.tracks.data.ITrackInfo

/**
 * TracklistAdapter's hero passes its container's translationX, read at the moment of the swipe.
 */
interface HeroSwipeListener {
    /**
     * The hero track was swiped away; swipePosition is its horizontal offset at that moment.
     */
    fun onHeroSwiped(info: ITrackInfo, swipePosition: Float)
}
