/*
 * Holds a schedule feature's URLs, label, icon and on/off flag for Gson; the JSON key enabled maps
 * onto isEnabled.
 */
package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The constructor defaults give a disabled feature with empty strings.
 */
data class ScheduleFeatureDTO @JvmOverloads constructor(
    val url: String = "",
    val icon: String = "",
    @SerializedName("enabled") val isEnabled: Boolean = false,
    val label: String = "",
    @SerializedName("current_national_show_url") val currentNationalShowUrl: String = ""
) : Serializable
