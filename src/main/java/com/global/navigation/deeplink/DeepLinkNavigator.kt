package com.global.navigation.deeplink

import com.global.guacamole.data.bff.navigation.Link

/**
 * Implemented by the activity hosting DeepLinkBehavior to receive the resolved link.
 */
interface DeepLinkNavigator {
    fun onNavigateToLinkDestination(link: Link)

    /**
     * The failure path; a resolved link goes to onNavigateToLinkDestination instead.
     */
    fun onDeepLinkError(error: Throwable)
}
