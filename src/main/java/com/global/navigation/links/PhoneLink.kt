/*
 * Link whose href is copied from phoneHref once, when constructed.
 */
package com.global.navigation.links

import com.global.guacamole.data.bff.navigation.Link

open class PhoneLink(var phoneHref: String = "") : Link() {

    init {
        this.href = phoneHref
    }
}
