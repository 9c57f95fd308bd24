/*
 * Holds one station's Gson-parsed state: the current show, the now-playing track, previous and
 * upcoming track lists, and live video.
 */
package com.global.guacamole.data.nowplaying

import com.google.gson.annotations.SerializedName

data class BrandHubItemMetadataDTO(
    @SerializedName("service")
    val stationId: Int,
    @SerializedName("current_show")
    val currentShow: ShowDTO?,
    @SerializedName("now_playing")
    val nowPlaying: TrackDTO?,
    @SerializedName("previously_played")
    val previouslyPlayed: List<TrackDTO>?,
    @SerializedName("up_next")
    val upNext: List<TrackDTO>?,
    @SerializedName("go_live")
    val goLive: LiveVideoDTO?
)
