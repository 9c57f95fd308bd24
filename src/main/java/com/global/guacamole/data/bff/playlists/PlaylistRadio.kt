/*
 * Serializable Gson model with the radio URLs for a playlist; every field is nullable, so callers
 * check each before use.
 */
package com.global.guacamole.data.bff.playlists

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PlaylistRadio(
    @SerializedName("stream_url")
    val streamUrl: String? = null,
    @SerializedName("track_api_url")
    val trackApiUrl: String? = null,
    @SerializedName("live_stream_query_template")
    val liveStreamQueryTemplate: String? = null
) : Serializable
