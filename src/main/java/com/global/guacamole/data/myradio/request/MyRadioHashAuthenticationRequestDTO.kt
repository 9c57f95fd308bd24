/*
 * Wraps a hash string, sent under the JSON key "hash", as a request that extends DaxRequestDTO.
 */
package com.global.guacamole.data.myradio.request

import com.global.guacamole.data.bff.adverts.DaxRequestDTO
import com.google.gson.annotations.SerializedName

data class MyRadioHashAuthenticationRequestDTO(
    @SerializedName("hash")
    val hash: String
): DaxRequestDTO()
