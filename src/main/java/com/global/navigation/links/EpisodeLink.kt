/*
 * Episode Link carrying a title, image URL and view; href copies episodeHref only at construction.
 */
package com.global.navigation.links

import android.widget.ImageView
import com.global.guacamole.data.bff.navigation.Link

data class EpisodeLink(
    var title : String = "",
    var imageUrl : String = "",
    var image : ImageView? = null,
    var episodeHref : String = ""
) : Link() {
    init {
        this.href = episodeHref
    }
}
