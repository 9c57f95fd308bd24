package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

/**
 * Representing a fragment of the recommendations response
 */
data class RecommendationDTO(
    @SerializedName("slug")
    val slug: String = "",
    @SerializedName("items")
    var items: List<BlockDTO> = emptyList()
)
