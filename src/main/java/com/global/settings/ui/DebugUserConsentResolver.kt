/*
 * Adapts the typed debug user-consent mapper to the generic MviIntent-to-MviAction signature. An
 * intent of any other type throws an exception naming both classes.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviIntent

class DebugUserConsentResolver(
    private val resolver: Function1<SettingsIntent.DebugUserConsentClicked, MviAction>
) : Function1<MviIntent, MviAction> {
    override fun invoke(
        i: MviIntent
    ): MviAction {
        if (i is SettingsIntent.DebugUserConsentClicked)
            return resolver(i)
        throw Exception("Intent type ${i::class} is trying to be resolved with ${SettingsIntent.DebugUserConsentClicked::class} intent resolver")
    }
}
