/*
 * Link whose href is copied from externalHref once, when constructed.
 */
package com.global.navigation.links

import com.global.guacamole.data.bff.navigation.Link

open class ExternalAppLink(var externalHref: String = "") : Link() {

    init {
        this.href = externalHref
    }
}
