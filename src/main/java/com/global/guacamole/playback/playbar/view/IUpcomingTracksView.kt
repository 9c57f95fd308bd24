/*
 * A view that holds the queued tracks set on it and gives them back.
 */
package com.global.guacamole.playback.playbar.view

import com.global.guacamole.playback.tracks.data.ITrackInfo

interface IUpcomingTracksView {
    fun setUpcomingTracks(upcomingTracks: List<ITrackInfo>)

    fun getUpcomingTracks(): List<ITrackInfo>
}
