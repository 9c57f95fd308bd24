/*
 * Link whose href is set from pageHref once, at construction.
 */
package com.global.navigation.links

import com.global.guacamole.data.bff.navigation.Link

open class ChromeTabLink(pageHref: String = "") : Link() {

    init {
        this.href = pageHref
    }

}
