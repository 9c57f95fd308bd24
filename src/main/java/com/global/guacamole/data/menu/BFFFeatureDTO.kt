/*
 * Gson-mapped feature entry with URL, icon, label and a snake_case search URL.
 */
package com.global.guacamole.data.menu

import com.google.gson.annotations.SerializedName

data class BFFFeatureDTO(
    val url: String,
    val icon: String,
    @SerializedName("search_url")
    val searchUrl: String,
    val label: String
)
