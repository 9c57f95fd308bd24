/*
 * Wraps the ActionDTO list read from the "actions" JSON key.
 */
package com.global.guacamole.data.nowplaying

import com.google.gson.annotations.SerializedName

data class OpeningMessageDTO(
    @SerializedName("actions")
    val actions: List<ActionDTO>
)
