/*
 * Returns one IPlaylistServices per playlist link, storing PlaylistServices in a map keyed by the
 * link string and creating them through the putIfAbsent helper's factory lambda.
 */
package com.sylerio.guacamole.playback.service

import com.global.corecontracts.playlists.IPlaylistServices
import com.global.corecontracts.playlists.IPlaylistServicesProvider
import com.global.guacamole.utils.data.putIfAbsent

class PlaylistServicesProvider : IPlaylistServicesProvider {

    private val serviceObservablesMap: MutableMap<String, PlaylistServices> = mutableMapOf()

    override fun getServices(playlistLink: String): IPlaylistServices =
        serviceObservablesMap.putIfAbsent(playlistLink) { PlaylistServices(playlistLink) }
}
