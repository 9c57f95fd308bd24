/*
 * Carries a station's localization data (features, feature flags, type, sort order, theme, station
 * and config), with Gson mapping snake_case keys; every field has a default, type's being null.
 */
package com.global.guacamole.data.services

import com.global.guacamole.data.services.featureflags.FeatureFlagsDTO
import com.google.gson.annotations.SerializedName

data class LocalizationDetailsDTO @JvmOverloads constructor(
    val features: FeatureListDTO = FeatureListDTO(),
    @SerializedName("feature_flags")
    val featureFlags: FeatureFlagsDTO = FeatureFlagsDTO(),
    val type: StationType? = null,
    @SerializedName("sort_order")
    val sortOrder: Int = DEFAULT_ORDER_NUMBER,
    val theme: String = "",
    @SerializedName("sub_theme")
    val subTheme: String = "",
    val station: StationDTO = StationDTO(),
    val config: AppConfigDTO = AppConfigDTO(),
    val id: String = ""
): BrandThemable {

    /**
     * Builds a new BrandTheme from theme and subTheme on each call.
     */
    override fun brandTheme(): BrandThemable.BrandTheme = BrandThemable.BrandTheme(theme, subTheme)

    companion object {
        // Used when sort_order is absent: Int.MAX_VALUE / 2, which is 1073741823.
        private const val DEFAULT_ORDER_NUMBER = Int.MAX_VALUE / 2
    }
}
