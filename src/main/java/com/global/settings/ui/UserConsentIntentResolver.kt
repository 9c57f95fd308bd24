/*
 * Accepts only UserConsentClicked intents, passing them to the given mapper. Any other intent type
 * throws an exception naming both classes.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviIntent

class UserConsentIntentResolver(
    private val resolver: (SettingsIntent.UserConsentClicked) -> SettingsAction.UserConsentClicked
) : (MviIntent) -> MviAction {

    override fun invoke(i: MviIntent) = when (i) {
        is SettingsIntent.UserConsentClicked -> resolver(i)

        else -> throw Exception(
            "Intent type ${i::class} is trying to be resolved with ${SettingsIntent.UserConsentClicked::class} intent resolver"
        )
    }
}
