/*
 * Describes a station's branding: names, tag line, images and colours, with Gson mapping
 * snake_case JSON keys onto each field except name.
 */
package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StationDTO @JvmOverloads constructor(
    @SerializedName("brand_image")
    val brandImage: String = "",
    @SerializedName("display_name")
    val displayName: String = "",
    @SerializedName("tag_line")
    val tagLine: String = "",
    val name: String = "",
    @SerializedName("background_color")
    val backgroundColor: String = "",
    @SerializedName("text_color")
    val textColor: String = "",
    @SerializedName("selector_logo")
    val selectorLogo: String = ""
) : Serializable
