/*
 * Holds two Amazon URLs, which Gson maps from snake_case JSON keys.
 */
package com.global.guacamole.data.bff.settings

import com.google.gson.annotations.SerializedName

data class AmazonDTO(
        @SerializedName("alexa_app_url")
        val alexaAppUrl: String,
        @SerializedName("lwa_fallback_url")
        val lwaFallbackUrl: String
)
