package com.global.playlists.data

import com.global.guacamole.data.bff.playlists.PlaylistsApi

/**
 * Playlist services on the BFF.
 */
interface ApiFactory {
    /**
     * PlaylistsApiFactory returns the same instance, built once, on every call.
     */
    fun getPlaylistsApi(): PlaylistsApi
}
