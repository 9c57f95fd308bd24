/*
 * Registers a resolver in the core's intent resolver map, keyed by the Alexa account-linking
 * intent class, that converts such intents into actions through AlexaAccountLinkingIntentMapper.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviCore

internal class AlexaAccountLinkingRegistration(
    private val core: MviCore<SettingsState, SettingsIntent, SettingsAction>) : Function1<MviCore.IntentsBuilder, Unit> {
    override fun invoke(builder: MviCore.IntentsBuilder) {
        core.intentResolverMap.put(
            SettingsIntent.AlexaAccountLinking::class,
            AlexaAccountLinkingResolver(
                AlexaAccountLinkingIntentMapper
            ))
    }
}
