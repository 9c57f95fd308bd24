/*
 * Has no SerializedName annotations, so under Gson's default naming the JSON keys must match the
 * property names.
 */
package com.global.guacamole.data.nowplaying

data class ShowDTO(
    val name: String,
    val schedule: String,
    val type: String,
    val artwork: String
)
