package com.global.corecontracts.playlists

/**
 * The return type is non-null, so a lookup cannot report a missing playlist through it.
 */
interface IPlaylistServicesProvider {
    /**
     * Returns the services of one playlist, keyed by its link.
     */
    fun getServices(playlistLink: String): IPlaylistServices
}
