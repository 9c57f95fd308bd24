package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

/**
 * A placeholder slug sent in a recommendations request.
 */
data class PlaceholderDTO(
    @SerializedName("slug")
    val slug: String = ""
)
