/*
 * Registers a resolver for ThirdPartyLicensesClicked intents in the core's resolver map. The
 * resolver checks the intent type and delegates to ThirdPartyLicensesIntentToAction. That mapper
 * returns the single ThirdPartyLicensesClicked action object.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.MviIntent

class ThirdPartyLicensesIntentBuilder(private val core: MviCore<SettingsState, SettingsIntent, SettingsAction>) : (MviCore.IntentsBuilder) -> Unit {

    override fun invoke(t: MviCore.IntentsBuilder) {
        with(t) {
            val intentResolver =
                ThirdPartyLicensesIntentResolver(ThirdPartyLicensesIntentToAction)

            // Keying by the intent class ties lookups to the one intent type this resolver
            // accepts.
            core.intentResolverMap[SettingsIntent.ThirdPartyLicensesClicked::class] =
                intentResolver
        }
    }
}

object ThirdPartyLicensesIntentToAction :
    (SettingsIntent.ThirdPartyLicensesClicked) -> SettingsAction.ThirdPartyLicensesClicked {
    /**
     * The action is an object, so nothing from the intent reaches it.
     */
    override fun invoke(clicked: SettingsIntent.ThirdPartyLicensesClicked) =
        SettingsAction.ThirdPartyLicensesClicked
}

// Accepts only ThirdPartyLicensesClicked intents; any other intent type is rejected.
class ThirdPartyLicensesIntentResolver(
    private val resolver: (SettingsIntent.ThirdPartyLicensesClicked) -> SettingsAction.ThirdPartyLicensesClicked
) : (MviIntent) -> MviAction {

    /**
     * Any other intent throws, and the message names both the received and the expected class to
     * help trace a wrong registration.
     */
    override fun invoke(i: MviIntent) = when (i) {
        is SettingsIntent.ThirdPartyLicensesClicked -> resolver(i)

        else -> throw Exception(
            "Intent type ${i::class} is trying to be resolved with ${SettingsIntent.ThirdPartyLicensesClicked::class} intent resolver"
        )
    }
}
