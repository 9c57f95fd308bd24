/*
 * Station details for a playlist, mapped from snake_case JSON keys; only displayName is non-null
 * with no default.
 */
package com.global.guacamole.data.bff.playlists

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PlaylistStation(
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("tag_line")
    val tagLine: String? = null
):Serializable
