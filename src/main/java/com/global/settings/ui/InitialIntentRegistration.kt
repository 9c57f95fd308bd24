/*
 * Registers the resolver that turns the initial intent into a data-load action.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviCore

/**
 * Registration function to MviCore to create intent resolver
 */
class InitialIntentRegistration(private val core: MviCore<SettingsState, SettingsIntent, SettingsAction>) : (MviCore.IntentsBuilder) -> Unit {
    override fun invoke(builder: MviCore.IntentsBuilder) {
        // Keyed by InitialIntent's class; the resolver delegates to InitialIntentToLoadData.
        core.intentResolverMap[SettingsIntent.InitialIntent::class] = InitialIntentResolver(InitialIntentToLoadData)
    }
}
