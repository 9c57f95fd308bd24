/*
 * Holds one hard-gate reason, read by Gson from the text field.
 */
package com.global.guacamole.data.signin

import com.google.gson.annotations.SerializedName

data class HardGateReasonDTO(
    @SerializedName("text")
    val text: String,
)
