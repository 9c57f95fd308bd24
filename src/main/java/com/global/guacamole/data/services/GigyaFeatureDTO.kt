/*
 * Holds a station's prefix, name and id, read by Gson from snake_case keys; each defaults to
 * empty.
 */
package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GigyaFeatureDTO(
    @SerializedName("station_prefix") val prefix: String = "",
    @SerializedName("station_name") val name: String = "",
    @SerializedName("station_id") val id: String = ""
) : Serializable
