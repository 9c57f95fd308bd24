/*
 * Gson model holding the optional sonar URL from the dax block.
 */
package com.global.guacamole.data.bff.adverts

import com.google.gson.annotations.SerializedName

data class DaxDTO(
        @SerializedName("sonar_url")
        val sonarUrl: String? = null
)
