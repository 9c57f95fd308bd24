/*
 * Converts a brand-click intent into its action, carrying the brand over unchanged.
 */
package com.global.settings.ui

object BrandSettingClickedToAction :
    (SettingsIntent.BrandSettingClicked) -> SettingsAction.BrandSettingClicked {
    override fun invoke(intent: SettingsIntent.BrandSettingClicked) =
        SettingsAction.BrandSettingClicked(intent.brand)
}
