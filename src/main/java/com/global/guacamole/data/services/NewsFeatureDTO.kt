/*
 * Holds news feature settings read from JSON; label and icon have no SerializedName, so they match
 * keys of the same name, and missing keys default to empty or false.
 */
package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewsFeatureDTO @JvmOverloads constructor(
    @SerializedName("api_url")
    val apiUrl: String = "",
    @SerializedName("enabled")
    val isEnabled: Boolean = false,
    @SerializedName("base_url")
    val baseUrl: String = "",
    val label: String = "",
    @SerializedName("live_filmstrip_header")
    val liveFilmstripHeader: String = "",
    val icon: String = "",
) : Serializable
