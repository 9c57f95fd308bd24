/*
 * A view that shows the track playing now.
 */
package com.global.guacamole.playback.playbar.view

import com.global.guacamole.playback.tracks.data.ITrackInfo

interface ICurrentPlayingTrackView {
    fun setCurrentTrack(currentTrack: ITrackInfo)
}
