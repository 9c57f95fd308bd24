/*
 * Registers the resolver for the QR code request intent in the core's intent resolver map. A
 * matching intent is passed to QRCodeRequestedToAction, which builds the action.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.MviIntent

internal class QRCodeRequestedIntents(val core: MviCore<SettingsState, SettingsIntent, SettingsAction>) : (MviCore.IntentsBuilder) -> Unit  {
    override fun invoke(builder: MviCore.IntentsBuilder) {
        // Resolver rejects intents of any other type
        core.intentResolverMap[SettingsIntent.QRCodeRequested::class] = { i: MviIntent ->
            if (i !is SettingsIntent.QRCodeRequested) {
                // A mismatched intent type is rejected with an exception naming both the received
                // and the expected class.
                throw Exception("Intent type ${i::class} is trying to be resolved with ${SettingsIntent.QRCodeRequested::class} intent resolver")
            }
            QRCodeRequestedToAction(i)
        }
    }
}
