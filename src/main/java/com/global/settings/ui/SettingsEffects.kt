/*
 * Declares the one-off navigation effects the settings screen emits; each extends Link, so effects
 * travel as navigation links.
 */
package com.global.settings.ui

import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.navigation.Link
import com.global.settings.FeedbackInfo
import com.global.userconsent.sourcepoint.SourcePointParams

sealed class SettingsEffects : Link() {
    object OpenCatchup : SettingsEffects()
    data class OpenFeedback(val feedbackInfo: FeedbackInfo) : SettingsEffects()
    data class OpenUserConsent(val params: SourcePointParams) : SettingsEffects()
    object Open3rdPartyLicenses : SettingsEffects()
    /**
     * Data classes carry the payload their destination needs, such as the brand to open.
     */
    data class OpenBrand(val brand: Brand) : SettingsEffects()
}
