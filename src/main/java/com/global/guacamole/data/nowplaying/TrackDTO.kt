/*
 * Like ShowDTO, Gson reads these fields straight from keys that match the property names.
 */
package com.global.guacamole.data.nowplaying

data class TrackDTO(
    val id: String,
    val artist: String,
    val title: String,
    val type: String,
    val artwork: String
)
