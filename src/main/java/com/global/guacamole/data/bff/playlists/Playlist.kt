/*
 * Serializable Gson model for a mood playlist's background artwork and cell layout flag.
 */
package com.global.guacamole.data.bff.playlists

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Playlist(
    @SerializedName("background_image")
    val backgroundImage: String = "",
    @SerializedName("is_double_cell")
    val isDoubleCell: Boolean = false
) : Serializable
