/*
 * Brand-hub response: the list of brands plus one shared now-playing URL.
 */
package com.global.guacamole.data.bff.brandhub

import com.google.gson.annotations.SerializedName

data class BrandHubDTO(
        val brands: List<BrandDTO>,
        @SerializedName("now_playing_url")
        val nowPlayingUrl: String
)
