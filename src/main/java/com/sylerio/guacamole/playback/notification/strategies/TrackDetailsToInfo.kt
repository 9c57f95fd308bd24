/*
 * Converts fetched track details into a TrackInfo tagged as a skippable playlist song. A null dto
 * throws NullPointerException.
 */
package com.sylerio.guacamole.playback.notification.strategies

import com.global.guacamole.data.tracks.TrackDetailsDTO
import com.global.guacamole.data.tracks.TrackType
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.tracks.data.TrackInfo

import rx.functions.Func1

internal object TrackDetailsToInfo : Func1<TrackDetailsDTO, TrackInfo> {
    override fun call(dto: TrackDetailsDTO?) = TrackInfo(StreamType.PLAYLIST, dto!!, isSkippable = true, trackType = TrackType.SONG)
}
