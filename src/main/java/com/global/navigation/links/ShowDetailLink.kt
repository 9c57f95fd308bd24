/*
 * Link to a show's detail screen, carrying its title, author and image.
 */
package com.global.navigation.links

import android.widget.ImageView
import com.global.guacamole.data.bff.navigation.Link

data class ShowDetailLink(
    var title: String = "",
    var author: String = "",
    var imageUrl: String = "",
    var imageView: ImageView? = null,
    var showDetailHref: String = ""
) : Link() {

    init {
        // Set once at construction, so later showDetailHref changes never reach href.
        href = showDetailHref
    }
}
