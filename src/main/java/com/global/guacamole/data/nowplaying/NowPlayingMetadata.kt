/*
 * Has the same now-playing fields as BrandHubItemMetadataDTO, but no go-live data and no Gson
 * names.
 */
package com.global.guacamole.data.nowplaying

data class NowPlayingMetadata(
    val stationId: Int,
    val currentShow: ShowDTO?,
    val nowPlaying: TrackDTO?,
    val previouslyPlayed: List<TrackDTO>?,
    val upNext: List<TrackDTO>?
)
