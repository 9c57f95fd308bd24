/*
 * Registers a UserConsentIntentResolver built around UserConsentIntentToAction in the core's
 * intent resolver map, keyed by the user-consent click intent class.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviCore

internal class UserConsentClickedRegistration(
    private val core: MviCore<SettingsState, SettingsIntent, SettingsAction>) : Function1<MviCore.IntentsBuilder, Unit> {
    override fun invoke(builder: MviCore.IntentsBuilder) {
        core.intentResolverMap.put(
            SettingsIntent.UserConsentClicked::class,
            UserConsentIntentResolver(
                UserConsentIntentToAction
            ))
    }
}
