/*
 * Immutable value holding a playlist's title and description, compared by content.
 */
package com.global.playlists.views.detail

data class Playlist(
    val title: String,
    val description: String,
)
