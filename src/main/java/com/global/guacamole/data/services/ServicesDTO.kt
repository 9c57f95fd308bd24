/*
 * Wraps the JSON services array, and getServices turns a null array into an empty list.
 */
package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName

data class ServicesDTO(
    @SerializedName("services")
    private val services: List<ServiceDTO>? = emptyList()
) {

    fun getServices(): List<ServiceDTO> = services ?: emptyList()
}
