/*
 * Gson model for a station's live features, holding the universal link URL.
 */
package com.global.guacamole.data.bff.config

import com.google.gson.annotations.SerializedName

data class LiveFeaturesDTO(
    @SerializedName("universal_link")
    val universalLinkUrl: String
)
