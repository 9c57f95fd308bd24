/*
 * Creates the playlists client once, at construction, from the BFF API factory; every
 * getPlaylistsApi call returns that same instance.
 */
package com.global.playlists.data

import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.data.bff.playlists.PlaylistsApi

internal class PlaylistsApiFactory(bffApiFactory: BffApiFactory) : ApiFactory {
    private val playlistsApi: PlaylistsApi = bffApiFactory.create(PlaylistsApi::class.java)

    override fun getPlaylistsApi(): PlaylistsApi = playlistsApi
}
