/*
 * Maps every UserConsentClicked intent to the single UserConsentClicked action object.
 */
package com.global.settings.ui

object UserConsentIntentToAction :
    (SettingsIntent.UserConsentClicked) -> SettingsAction.UserConsentClicked {
    override fun invoke(clicked: SettingsIntent.UserConsentClicked) =
        SettingsAction.UserConsentClicked
}
