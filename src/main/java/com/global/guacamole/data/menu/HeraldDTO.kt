/*
 * Herald settings, where the JSON key base_url is read into apiUrl.
 */
package com.global.guacamole.data.menu

import com.google.gson.annotations.SerializedName

data class HeraldDTO(
    @SerializedName("base_url")
    val apiUrl: String
)
