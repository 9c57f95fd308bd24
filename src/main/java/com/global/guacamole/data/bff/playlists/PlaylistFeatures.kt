/*
 * Groups a playlist's optional feature blocks; any block absent from the JSON stays null.
 */
package com.global.guacamole.data.bff.playlists

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PlaylistFeatures(
    @SerializedName("mood")
    val playlist: Playlist? = null,
    @SerializedName("social")
    val social: PlaylistSocial? = null,
    @SerializedName("radio")
    val radio: PlaylistRadio? = null
) : Serializable
