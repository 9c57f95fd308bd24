package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * DTO for the MakeSomeNoise feature
 */
data class MakeSomeNoiseDTO(
    val title: String = "",
    @SerializedName("banner_image") val imagePathDto: MakeSomeNoiseImagePathDTO = MakeSomeNoiseImagePathDTO(),
    @SerializedName("action_url") val actionUrl: String = "",
    // Fallback URL for action_url
    @SerializedName("action_url_fallback") val fallbackActionUrl: String = ""
) : Serializable
