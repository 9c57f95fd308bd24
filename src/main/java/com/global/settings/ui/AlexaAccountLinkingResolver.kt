/*
 * Adapts the typed Alexa account-linking mapper to the generic MviIntent-to-MviAction signature.
 * An intent of any other type throws an exception naming both classes.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviIntent

class AlexaAccountLinkingResolver(
    private val resolver: Function1<SettingsIntent.AlexaAccountLinking, MviAction>
) : Function1<MviIntent, MviAction> {
    override fun invoke(
        i: MviIntent
    ): MviAction {
        if (i is SettingsIntent.AlexaAccountLinking)
            return resolver(i)
        throw Exception("Intent type ${i::class} is trying to be resolved with ${SettingsIntent.AlexaAccountLinking::class} intent resolver")
    }
}
