/*
 * Holds the serializable data that identifies and describes a playlist.
 */
package com.global.guacamole.playback.streams

import java.io.Serializable

data class PlaylistModel(
    val id: String,
    val link: String,
    val title: String,
    val description: String,
    val imageUrl: String? = null
) : Serializable
