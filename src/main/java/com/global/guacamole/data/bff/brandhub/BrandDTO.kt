/*
 * Gson model for one brand entry in the brand-hub response. It ties a brand id and name to a
 * station id, together with its logo, background and default track image strings and its theme.
 */
package com.global.guacamole.data.bff.brandhub

import com.google.gson.annotations.SerializedName

/**
 * Both ids are Ints and every other field is a non-null String.
 */
data class BrandDTO(
        @SerializedName("brand_id")
        val brandId: Int,
        @SerializedName("brand_name")
        val brandName: String,
        @SerializedName("logo_url")
        val logoUrl: String,
        @SerializedName("show_background_image")
        val showBackgroundUrl: String,
        @SerializedName("default_track_image")
        val defaultTrackUrl: String,
        @SerializedName("theme")
        val theme: String,
        @SerializedName("station_id")
        val stationId: Int
)
