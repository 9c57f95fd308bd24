/*
 * Playlist Link with a title and image URL; href copies playlistHref when constructed.
 */
package com.global.navigation.links

import com.global.guacamole.data.bff.navigation.Link

data class PlaylistLink(
    var title : String = "",
    var imageUrl : String = "",
    var playlistHref : String = ""
) : Link() {

    init {
        this.href = playlistHref
    }
}
