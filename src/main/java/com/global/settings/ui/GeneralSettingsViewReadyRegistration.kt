/*
 * Registers a resolver in the core's intent resolver map, keyed by the general settings view-ready
 * intent class, that converts such intents through GeneralSettingsViewReadyMapper.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviCore

internal class GeneralSettingsViewReadyRegistration(
    private val core: MviCore<SettingsState, SettingsIntent, SettingsAction>) : Function1<MviCore.IntentsBuilder, Unit> {
    override fun invoke(builder: MviCore.IntentsBuilder) {
        core.intentResolverMap.put(
            SettingsIntent.GeneralSettingsViewReady::class,
            GeneralSettingsViewReadyResolver(
                GeneralSettingsViewReadyMapper
            ))
    }
}
