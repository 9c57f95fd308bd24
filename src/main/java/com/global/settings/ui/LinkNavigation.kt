/*
 * Navigates to the given Link. AlexaLinkSideEffect hands this to Effects.navigation, which uses it
 * for each link.
 */
package com.global.settings.ui

import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.navigation.INavigator

internal object LinkNavigation : Function2<INavigator, Link, Unit> {
    override fun invoke(
        navigator: INavigator,
        link: Link
    ) {
        return navigator.navigate(
            link
        )
    }
}
