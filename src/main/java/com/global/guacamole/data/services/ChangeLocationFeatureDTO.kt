/*
 * Serializable change-location settings; the JSON key enabled maps to isEnabled, and @JvmOverloads
 * adds shorter constructors for Java callers.
 */
package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChangeLocationFeatureDTO @JvmOverloads constructor(
    @SerializedName("icon")
    val icon: String = "",

    @SerializedName("enabled")
    val isEnabled: Boolean = false,

    @SerializedName("label")
    val label: String = ""
) : Serializable
