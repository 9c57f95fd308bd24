/*
 * Puts a resolver into the core's intent resolver map, keyed by the catch-up autodownloads click
 * intent class. The resolver turns a matching intent into its action through
 * CatchupAutodownloadsClickedToAction.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.MviIntent

internal class CatchupAutodownloadsClickedIntents(val core: MviCore<SettingsState, SettingsIntent, SettingsAction>) : (MviCore.IntentsBuilder) -> Unit  {
    override fun invoke(builder: MviCore.IntentsBuilder) {
        // Resolver rejects intents of any other type
        core.intentResolverMap[SettingsIntent.CatchupAutodownloadsClicked::class] = { i: MviIntent ->
            if (i !is SettingsIntent.CatchupAutodownloadsClicked) {
                // An intent of another type here means it was routed under the wrong key, and the
                // message names both classes.
                throw Exception("Intent type ${i::class} is trying to be resolved with ${SettingsIntent.CatchupAutodownloadsClicked::class} intent resolver")
            }
            CatchupAutodownloadsClickedToAction(i)
        }
    }
}
