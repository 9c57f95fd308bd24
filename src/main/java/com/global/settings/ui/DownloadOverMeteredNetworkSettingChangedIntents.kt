/*
 * Registers the resolver for the metered-network download setting intent in the core's intent
 * resolver map, keyed by that intent class. A matching intent is converted through
 * DownloadOverMeteredNetworkSettingChangedToAction.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.MviIntent

internal class DownloadOverMeteredNetworkSettingChangedIntents(val core: MviCore<SettingsState, SettingsIntent, SettingsAction>) : (MviCore.IntentsBuilder) -> Unit  {
    override fun invoke(builder: MviCore.IntentsBuilder) {
        // Resolver rejects intents of any other type
        core.intentResolverMap[SettingsIntent.DownloadOverMeteredNetworkSettingChanged::class] = { i: MviIntent ->
            if (i !is SettingsIntent.DownloadOverMeteredNetworkSettingChanged) {
                // Reaching this line means an intent was routed under this key without being this
                // type, and the message reports both classes.
                throw Exception("Intent type ${i::class} is trying to be resolved with ${SettingsIntent.DownloadOverMeteredNetworkSettingChanged::class} intent resolver")
            }
            DownloadOverMeteredNetworkSettingChangedToAction(i)
        }
    }
}
