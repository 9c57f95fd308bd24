/*
 * Resolver guard for sleep-timer intents; unlike its siblings, the wrapped function may return any
 * MviAction type.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviIntent

class SleepTimerClickedResolver(private val resolver: (SettingsIntent.SleepTimerClicked) -> MviAction) :
    (MviIntent) -> MviAction {

    override fun invoke(i: MviIntent): MviAction {
        // Other intent types throw, naming both classes.
        if(i !is SettingsIntent.SleepTimerClicked) throw (Exception("Intent type ${i::class} is trying to be resolved with ${SettingsIntent.SleepTimerClicked::class} intent resolver"))

        return resolver(i)
    }
}
