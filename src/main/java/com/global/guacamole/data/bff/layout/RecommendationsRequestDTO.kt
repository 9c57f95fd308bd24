package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

/**
 * These DTOs represent the POST request for the recommendations endpoint.
 */
data class RecommendationsRequestDTO(
    @SerializedName("placeholders")
    val placeholders: List<PlaceholderDTO> = emptyList()
)
