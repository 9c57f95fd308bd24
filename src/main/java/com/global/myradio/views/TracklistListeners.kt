package com.global.myradio.views

import com.global.guacamole.data.myradio.types.MyRadioPresenterLinkDTO
import com.global.guacamole.playback.tracks.data.ITrackInfo

// Listeners of MyRadioTracklistAdapter; the default bodies let the adapter start with no-op ones.

interface OnPresenterLinkTapListener {
    // Presenter links without a link have nothing to open.
    fun onPresenterLinkTapped(track: ITrackInfo?, presenterLink: MyRadioPresenterLinkDTO?) {
        presenterLink?.let { onPresenterLinkTapped(it) }
    }

    /**
     * The body is empty by default, so implementers override only what they need. The two-argument
     * form forwards here.
     */
    fun onPresenterLinkTapped(myRadioPresenterLinkDTO: MyRadioPresenterLinkDTO) {}
}

interface OnTrackRemovedListener {
    fun onTrackRemoved(trackId: Int)
}

interface OnBackToLiveClickListener {
    fun onBackToLiveClicked()
}

interface OnVoteListener {
    /**
     * Empty defaults let a listener handle only some votes.
     */
    fun onVoteUpClicked() {}
    fun onVoteDownClicked() {}
    fun onVoteDownAnimationEnd() {}
}
