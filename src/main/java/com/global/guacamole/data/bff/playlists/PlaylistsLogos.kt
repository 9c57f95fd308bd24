/*
 * Holds a playlist's square logo value from JSON, or null when absent.
 */
package com.global.guacamole.data.bff.playlists

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PlaylistsLogos(
    @SerializedName("square")
    val square: String? = null
) : Serializable
