/*
 * Holds settings read from JSON, with the telephone field flag defaulting to false.
 */
package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName

data class SettingsDTO(
    @SerializedName("telephone_field_enabled")
    val telephoneFieldEnabled: Boolean = false
)
