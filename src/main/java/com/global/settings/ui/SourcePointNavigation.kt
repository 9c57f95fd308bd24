/*
 * Opens user consent by wrapping the given SourcePointParams in SettingsEffects.OpenUserConsent.
 * SourcePointSideEffect applies this to each params item.
 */
package com.global.settings.ui

import com.global.guacamole.navigation.INavigator
import com.global.userconsent.sourcepoint.SourcePointParams

internal object SourcePointNavigation : Function2<INavigator, SourcePointParams, Unit> {
    override fun invoke(
        navigator: INavigator,
        params: SourcePointParams
    ) {
        return navigator.navigate(
            SettingsEffects.OpenUserConsent(params)
        )
    }
}
