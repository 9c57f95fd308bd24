/*
 * Gson-mapped colour overrides for a layout element; each colour stays null when the payload omits
 * it.
 */
package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

data class StyleOverrides(
    @SerializedName("background_color") val backgroundColor: String? = null,
    @SerializedName("text_color") val textColor: String? = null
)
