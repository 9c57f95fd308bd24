/*
 * Navigation callback for brand clicks that asks the navigator to open the brand held by the
 * action.
 */
package com.global.settings.ui

import com.global.guacamole.navigation.INavigator

object OpenBrandNavigation : (INavigator, SettingsAction.BrandSettingClicked) -> Unit {
    override fun invoke(navigator: INavigator, clicked: SettingsAction.BrandSettingClicked) {
        navigator.navigate(SettingsEffects.OpenBrand(clicked.brand))
    }
}
