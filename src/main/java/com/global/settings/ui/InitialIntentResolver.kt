/*
 * Wraps the initial-intent mapper so it fits the generic MviIntent-to-MviAction resolver shape.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviIntent

class InitialIntentResolver(private val resolver: (SettingsIntent.InitialIntent) -> SettingsAction.LoadDataAction) :
    (MviIntent) -> MviAction {

    override fun invoke(i: MviIntent): MviAction {
        // A mismatched intent throws with both class names rather than returning a wrong action.
        if(i !is SettingsIntent.InitialIntent) throw (Exception("Intent type ${i::class} is trying to be resolved with ${SettingsIntent.InitialIntent::class} intent resolver"))

        return resolver(i)
    }
}
