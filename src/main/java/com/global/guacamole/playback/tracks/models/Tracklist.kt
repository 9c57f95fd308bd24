package com.global.guacamole.playback.tracks.models

import com.global.guacamole.playback.tracks.data.ITrackInfo
import java.io.Serializable

/**
 * The track playing now (null when none) and those queued after it; Serializable so it can be
 * passed in fragment arguments.
 */
data class Tracklist(val currentTrack: ITrackInfo?, val upcomingTracks: List<ITrackInfo>) : Serializable
