/*
 * Registers the resolver that turns BrandSettingClicked intents into actions.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviCore

/**
 * Registration function to MviCore to create intent resolver
 */
class BrandSettingClickedRegistration(private val core: MviCore<SettingsState, SettingsIntent, SettingsAction>) : (MviCore.IntentsBuilder) -> Unit {
    override fun invoke(builder: MviCore.IntentsBuilder) {
        // Stored in core.intentResolverMap keyed by the intent's class, with
        // BrandSettingClickedToAction doing the conversion.
        core.intentResolverMap[SettingsIntent.BrandSettingClicked::class] =
            BrandSettingClickedResolver(
                BrandSettingClickedToAction
            )
    }
}
