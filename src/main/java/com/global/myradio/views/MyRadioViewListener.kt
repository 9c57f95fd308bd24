package com.global.myradio.views

import com.global.guacamole.data.myradio.types.MyRadioPresenterLinkDTO

/**
 * What the listener does on the My Radio screen; fromBackPress tells the system back press from
 * the back-to-live button.
 */
interface MyRadioViewListener {
    fun onHeroTrackSwiped()
    fun onPresenterLinkTapped(presenterLink: MyRadioPresenterLinkDTO)
    fun onTrackRemoved(trackId: Int)
    fun onBackToLiveClicked(fromBackPress: Boolean)
    fun onVoteUp()
    fun onVoteDown()
    /**
     * Fires after the vote-down animation; the presenter skips the track here, not on the vote.
     */
    fun onVoteDownAnimationEnd()
}
