/*
 * A track as the player shows it: the stream kind it came from, a nullable title and artist,
 * replaceable images, whether it can be skipped, and its track type.
 */
package com.global.guacamole.playback.tracks.data

import com.global.guacamole.data.tracks.TrackType
import com.global.guacamole.playback.streams.StreamType

interface ITrackInfo {
    val source: StreamType?
    val title: String?
    val artist: String?
    var imageUrl: IImageUrl?
    var imageThumbnailUrl: IImageUrl?
    val isSkippable: Boolean
    val trackType: TrackType
}
