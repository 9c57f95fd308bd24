/*
 * Holds a radio feature's stream, track and news endpoints for Gson, where @SerializedName binds
 * snake_case JSON keys and the unannotated label and icon bind by name.
 */
package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RadioFeatureDTO @JvmOverloads constructor(
    @SerializedName("hd_stream_query_template") val hdStreamQueryTemplate: String = "",
    @SerializedName("android_playerid") val playerId: String = "",
    val label: String = "",
    @SerializedName("live_stream_query_template") val liveStreamQueryTemplate: String = "",
    @SerializedName("hd_stream_url") val hdStreamUrl: String = "",
    @SerializedName("track_api_url") val trackApiUrl: String = "",
    @SerializedName("stream_url") val streamUrl: String = "",
    @SerializedName("news_url") val newsUrl: String = "",
    val icon: String = "",
    @SerializedName("current_track_api") val currentTrackApi: String = ""
) : Serializable
