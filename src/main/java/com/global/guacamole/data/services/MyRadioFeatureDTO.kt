/*
 * Holds one radio feature entry (station, enabled flag, API URL and name) read from snake_case
 * JSON keys; any missing key keeps its empty or false default.
 */
package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MyRadioFeatureDTO(
    @SerializedName("station")
    val station: String = "",
    @SerializedName("enabled")
    val isEnabled: Boolean = false,
    @SerializedName("api_url")
    val apiUrl: String = "",
    @SerializedName("name")
    val name: String = "",
) : Serializable
