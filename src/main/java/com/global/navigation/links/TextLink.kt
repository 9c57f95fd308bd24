/*
 * Open Link whose href is taken from textHref at construction.
 */
package com.global.navigation.links

import com.global.guacamole.data.bff.navigation.Link

open class TextLink(
    var textHref: String = ""
) : Link() {

    init {
        href = textHref
    }
}
