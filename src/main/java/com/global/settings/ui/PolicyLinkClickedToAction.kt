/*
 * Converts a policy-link intent into its action, passing the tag through unchanged.
 */
package com.global.settings.ui

object PolicyLinkClickedToAction :
    (SettingsIntent.PolicyLinkClicked) -> SettingsAction.PolicyLinkClicked {
    override fun invoke(intent: SettingsIntent.PolicyLinkClicked) =
        SettingsAction.PolicyLinkClicked(intent.tag)
}
