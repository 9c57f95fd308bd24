/*
 * Open Link to a show's episodes, tagged with brand, show id and origin.
 */
package com.global.navigation.links

import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.navigation.Link

open class ShowEpisodeLink(
    var brand: Brand = Brand.GLOBAL,
    var showId: String = "",
    var origin: String = "",
    var showEpisodeHref: String = ""
) : Link() {

    init {
        // Copied only at construction.
        href = showEpisodeHref
    }
}
