/*
 * Adapts the typed general settings view-ready mapper to the generic MviIntent-to-MviAction
 * signature. An intent of any other type throws an exception naming both classes.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviIntent

class GeneralSettingsViewReadyResolver(
    private val resolver: Function1<SettingsIntent.GeneralSettingsViewReady, MviAction>
) : Function1<MviIntent, MviAction> {
    override fun invoke(
        i: MviIntent
    ): MviAction {
        if (i is SettingsIntent.GeneralSettingsViewReady)
            return resolver(i)
        throw Exception("Intent type ${i::class} is trying to be resolved with ${SettingsIntent.GeneralSettingsViewReady::class} intent resolver")
    }
}
