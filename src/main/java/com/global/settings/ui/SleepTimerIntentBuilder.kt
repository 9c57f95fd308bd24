/*
 * Registers a resolver for SleepTimerClicked intents in the core's resolver map. The resolver
 * checks the intent type and maps it to a SleepTimerClicked action. That action carries the
 * intent's context forward.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.MviIntent

class SleepTimerIntentBuilder(private val core: MviCore<SettingsState, SettingsIntent, SettingsAction>) : (MviCore.IntentsBuilder) -> Unit {

    override fun invoke(t: MviCore.IntentsBuilder) {
        val intentResolver = SleepTimerIntentResolver(SleepTimerIntentToAction)

        // The class key matches the type the resolver accepts.
        core.intentResolverMap[SettingsIntent.SleepTimerClicked::class] = intentResolver
    }
}

object SleepTimerIntentToAction :
    (SettingsIntent.SleepTimerClicked) -> SettingsAction.SleepTimerClicked {
    /**
     * A new action is built per intent, because it must carry intent.context, unlike the object
     * actions used for feedback and licenses.
     */
    override fun invoke(intent: SettingsIntent.SleepTimerClicked) =
        SettingsAction.SleepTimerClicked(intent.context)
}

// Accepts only SleepTimerClicked intents; any other intent type is rejected.
class SleepTimerIntentResolver(
    private val resolver: (SettingsIntent.SleepTimerClicked) -> SettingsAction.SleepTimerClicked
) : (MviIntent) -> MviAction {

    /**
     * A non-matching intent throws, and the message names both the received and the expected
     * class.
     */
    override fun invoke(i: MviIntent) = when (i) {
        is SettingsIntent.SleepTimerClicked -> resolver(i)

        else -> throw Exception(
            "Intent type ${i::class} is trying to be resolved with ${SettingsIntent.SleepTimerClicked::class} intent resolver"
        )
    }
}
