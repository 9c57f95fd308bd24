/*
 * Models a stations payload: a brand list, a now-playing URL, and stations that each pair a
 * ServiceDTO config with a parent brand id.
 */
package com.global.guacamole.data.services

import com.global.guacamole.data.bff.brandhub.BrandDTO
import com.google.gson.annotations.SerializedName

/**
 * None of its fields have defaults, and unlike the other DTOs here it is not Serializable.
 */
data class StationsDTO(
    @SerializedName("brands")
    val brands: List<BrandDTO>,
    @SerializedName("now_playing_url")
    val nowPlayingUrl: String,
    @SerializedName("stations")
    val stations: List<Station>
) {
    data class Station(
        @SerializedName("config")
        val config: ServiceDTO,
        @SerializedName("parent_brand_id")
        val parentBrandId: Int
    )
}
