package com.global.navigation

import com.global.guacamole.data.bff.navigation.Link

/**
 * Holds the link from a tapped notification or deep link until a screen takes it.
 */
interface NotificationLinkPushStack {
    fun add(link: Link)

    /**
     * peek leaves the link in place; pop takes it out.
     */
    fun peek(): Link?

    fun pop(): Link?
}
