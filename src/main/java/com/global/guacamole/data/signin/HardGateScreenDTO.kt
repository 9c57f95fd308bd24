/*
 * Holds one hard-gate screen, its image URL read from the image key.
 */
package com.global.guacamole.data.signin

import com.google.gson.annotations.SerializedName

data class HardGateScreenDTO(
    @SerializedName("image")
    val imageUrl: String,
)
