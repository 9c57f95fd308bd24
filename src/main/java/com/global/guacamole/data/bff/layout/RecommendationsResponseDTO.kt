/*
 * Gson model of the recommendations response, with one RecommendationDTO per returned fragment.
 */
package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

data class RecommendationsResponseDTO(
    @SerializedName("fragments")
    var fragments: List<RecommendationDTO> = emptyList()
)
