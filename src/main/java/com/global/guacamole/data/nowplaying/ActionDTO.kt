/*
 * Describes one action from JSON: a type string paired with an integer service.
 */
package com.global.guacamole.data.nowplaying

import com.google.gson.annotations.SerializedName

data class ActionDTO(
    @SerializedName("type")
    val type: String,

    @SerializedName("service")
    val service: Int
) {
    companion object {
        /**
         * Gson does not limit type to these constants, so compare against them explicitly.
         */
        const val TYPE_SUBSCRIBE = "subscribe"
        const val TYPE_UNSUBSCRIBE = "unsubscribe"
    }
}
