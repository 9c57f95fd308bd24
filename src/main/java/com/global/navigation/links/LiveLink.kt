/*
 * Live Link; the read-only liveHref is copied into href at construction.
 */
package com.global.navigation.links

import com.global.guacamole.data.bff.navigation.Link

data class LiveLink(
    val liveHref: String = ""
) : Link() {
    init {
        this.href = liveHref
    }
}
