/*
 * Turns a PlaylistService into a playlist stream model, which gets the default REMOTE origin.
 */
@file:JvmName("PlaylistStreamModelKt")

package com.global.guacamole.playback.streams

import com.global.guacamole.data.bff.playlists.PlaylistService

/**
 * The id and link come from the caller, not the service; the name comes from station.
 */
fun PlaylistService.mapToStreamModel(id: String, link: String): PlaylistStreamModel {
    val playlistDisplayName = station.displayName
    val playlistDescription = description

    // Null when logos is null, so the model may carry no image.
    val image = logos?.square

    return PlaylistStreamModel(
        model = PlaylistModel(id, link, playlistDisplayName, playlistDescription, image)
    )
}
