/*
 * Holds one service entry parsed by Gson, mapping snake_case JSON keys such as brand_root and
 * sort_order onto Kotlin properties and declaring defaults for absent ones. Through BrandThemable
 * it exposes a brand theme: a transient, constructor-supplied theme takes priority, otherwise one
 * is built from theme and subTheme, and the result is cached for later calls.
 */
package com.global.guacamole.data.services

import com.global.guacamole.data.services.featureflags.FeatureFlagsDTO
import com.global.guacamole.data.services.BrandThemable.BrandTheme
import com.google.gson.annotations.SerializedName

data class ServiceDTO(
    val id: Int = ID_NOT_SET,
    @SerializedName("brand_root")
    val parentId: Int? = null,
    @SerializedName("type")
    val stationType: StationType? = null,
    @SerializedName("service_type")
    val serviceType: ServiceType? = null,
    @SerializedName("detail")
    val detailsPath: String = "",
    @SerializedName("sort_order")
    val sortOrder: Int = DEFAULT_ORDER_NUMBER,
    val theme: String = "",
    @SerializedName("sub_theme")
    val subTheme: String = "",
    val station: StationDTO = StationDTO(),
    val config: ServiceConfigDTO = ServiceConfigDTO(),
    @SerializedName("brand_sort_order")
    val brandSortOrder: Int? = null,
    @SerializedName("feature_flags")
    val featureFlags: FeatureFlagsDTO? = null,
    @SerializedName("features")
    val features: FeatureListDTO? = null,
    @SerializedName("universal_id")
    val universalId: String = "",
    @SerializedName("brand_root_universal_id")
    val parentUniversalId: String = "",
    @Transient
    private var brandTheme: BrandTheme? = null
) : BrandThemable {

    companion object {
        /**
         * Integer.MAX_VALUE / 2 evaluates to 1073741823, so a service with no sort_order gets a
         * large order value.
         */
        private const val DEFAULT_ORDER_NUMBER = Integer.MAX_VALUE / 2
        const val ID_NOT_SET = -1
    }

    /**
     * Marked transient, so Gson neither reads nor writes it, and it stays null until brandTheme()
     * first runs.
     */
    @Transient
    private var cachedBrandTheme: BrandTheme? = null

    // Built lazily from theme and subTheme on first access
    override fun brandTheme(): BrandTheme {
        if (cachedBrandTheme == null) {
            // A supplied brandTheme is used as is; a new BrandTheme is built only when it is null.
            cachedBrandTheme = brandTheme ?: BrandTheme(theme, subTheme)
        }
        return cachedBrandTheme!!
    }
}
