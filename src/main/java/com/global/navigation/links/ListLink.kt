/*
 * Titled list Link; href takes listHref at construction and isn't resynced.
 */
package com.global.navigation.links

import com.global.guacamole.data.bff.navigation.Link

data class ListLink(
    var title: String = "",
    var listHref: String = ""
) : Link() {

    init {
        this.href = listHref
    }

}
