/*
 * Serializable catch-up settings; Gson maps the JSON keys stationid and file_server_url onto the
 * camel-case fields.
 */
package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CatchUpFeatureDTO(
    val enabled: Boolean = false,
    val url: String = "",
    @SerializedName("stationid")
    val stationId: String = "",
    @SerializedName("file_server_url")
    val fileServerUrl: String = ""
) : Serializable
