/*
 * Registers a resolver for ProvideFeedback intents in the core's resolver map. The resolver
 * type-checks the incoming intent and hands it to ProvideFeedbackIntentToAction. That mapper
 * always yields the single ProvideFeedback action object.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.MviIntent

class ProvideFeedbackIntentBuilder(private val core: MviCore<SettingsState, SettingsIntent, SettingsAction>) : (MviCore.IntentsBuilder) -> Unit {
    override fun invoke(t: MviCore.IntentsBuilder) {
        val resolver = ProvideFeedbackIntentResolver(ProvideFeedbackIntentToAction)

        // The key is the intent's class, the same type the resolver checks with `is`, so a lookup
        // by class reaches a resolver that accepts it.
        core.intentResolverMap[SettingsIntent.ProvideFeedback::class] = resolver
    }
}

object ProvideFeedbackIntentToAction :
    (SettingsIntent.ProvideFeedback) -> SettingsAction.ProvideFeedback {
    /**
     * The action is an object, so the intent's contents are not carried into it.
     */
    override fun invoke(feedback: SettingsIntent.ProvideFeedback) =
        SettingsAction.ProvideFeedback
}

// Accepts only ProvideFeedback intents; any other intent type is rejected.
class ProvideFeedbackIntentResolver(
    private val resolver: (SettingsIntent.ProvideFeedback) -> SettingsAction.ProvideFeedback
) : (MviIntent) -> MviAction {

    /**
     * The message names both the received and the expected intent class, which points to a
     * resolver registered under the wrong key.
     */
    override fun invoke(i: MviIntent) = when (i) {
        is SettingsIntent.ProvideFeedback -> resolver(i)

        else -> throw Exception(
            "Intent type ${i::class} is trying to be resolved with ${SettingsIntent.ProvideFeedback::class} intent resolver"
        )
    }
}
