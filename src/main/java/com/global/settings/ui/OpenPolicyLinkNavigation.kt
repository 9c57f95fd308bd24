/*
 * Navigation callback for policy-link clicks that wraps the action's tag in an ExternalLink and
 * hands it to the navigator.
 */
package com.global.settings.ui

import com.global.guacamole.navigation.INavigator
import com.global.navigation.links.ExternalLink

object OpenPolicyLinkNavigation : (INavigator, SettingsAction.PolicyLinkClicked) -> Unit {
    override fun invoke(navigator: INavigator, clicked: SettingsAction.PolicyLinkClicked) {
        navigator.navigate(ExternalLink(clicked.tag))
    }
}
