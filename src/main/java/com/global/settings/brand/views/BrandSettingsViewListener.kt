/*
 * Callbacks that the brand settings list rows send when the user taps links or switches, or when
 * the settings row is created.
 */
package com.global.settings.brand.views

import com.global.settings.brand.WebPageAsset

interface BrandSettingsViewListener {
    fun onLinkClicked(link: WebPageAsset)
    fun onBrandSpecificSettingsReady()
    fun onChangeLocationClicked()
    fun onHdSettingChangeRequested(enabled: Boolean)
    fun onPushNotificationSettingChanged(enabled: Boolean)
}
