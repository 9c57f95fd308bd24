/*
 * Holds one playlist service as Gson maps it from JSON, with nested logos, features and station
 * objects, and exposes its two theme names as a brand theme.
 */
package com.global.guacamole.data.bff.playlists

import com.global.guacamole.data.services.BrandThemable
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PlaylistService @JvmOverloads constructor(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("logos")
    val logos: PlaylistsLogos? = null,
    @SerializedName("features")
    val features: PlaylistFeatures? = null,
    @SerializedName("parent")
    val parent: Int? = null,
    @SerializedName("detail")
    val detail: String? = null,
    @SerializedName("station")
    val station: PlaylistStation,
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("themeName")
    val themeName: String = "",
    @SerializedName("sub_theme")
    val subTheme: String = "",
    @SerializedName("description")
    val description: String
) : Serializable, BrandThemable {

    /**
     * Pairs themeName with subTheme, each an empty string when the object is built without them.
     */
    override fun brandTheme(): BrandThemable.BrandTheme {
        return BrandThemable.BrandTheme(themeName, subTheme)
    }

}
