/*
 * Maps a debug user-consent click intent to its action, passing along only the activity taken from
 * the intent.
 */
package com.global.settings.ui

internal object DebugUserConsentIntentMapper: Function1<SettingsIntent.DebugUserConsentClicked, SettingsAction.DebugUserConsentClicked> {
    override fun invoke(
        intent: SettingsIntent.DebugUserConsentClicked
    ): SettingsAction.DebugUserConsentClicked {
        return SettingsAction.DebugUserConsentClicked(
            intent.activity
        )
    }
}
