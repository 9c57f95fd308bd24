/*
 * Navigation callback used by the catch-up click handler's effect, which ignores the action and
 * navigates to SettingsEffects.OpenCatchup.
 */
package com.global.settings.ui

import com.global.guacamole.navigation.INavigator

internal object OpenCatchupNavigation : (INavigator, SettingsAction.CatchupAutodownloadsClicked) -> Unit {
    override fun invoke(navigator: INavigator, clicked: SettingsAction.CatchupAutodownloadsClicked) {
        navigator.navigate(SettingsEffects.OpenCatchup)
    }
}
