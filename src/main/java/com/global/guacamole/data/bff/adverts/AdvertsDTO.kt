/*
 * Gson model wrapping the optional dax advert block, which is null when absent.
 */
package com.global.guacamole.data.bff.adverts

import com.google.gson.annotations.SerializedName

data class AdvertsDTO(
        @SerializedName("dax")
        val dax: DaxDTO? = null
)
