/*
 * Maps an Alexa account-linking intent to its action, carrying over only the activity the handler
 * needs to show sign-in.
 */
package com.global.settings.ui

internal object AlexaAccountLinkingIntentMapper: Function1<SettingsIntent.AlexaAccountLinking, SettingsAction.AlexaAccountLinking> {
    override fun invoke(
        intent: SettingsIntent.AlexaAccountLinking
    ): SettingsAction.AlexaAccountLinking {
        return SettingsAction.AlexaAccountLinking(
            intent.activity
        )
    }
}
