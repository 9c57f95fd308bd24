/*
 * Enumerates the station brands, each identified by a theme plus an optional sub-theme, with a
 * default station id and a parent brand. The companion resolves a Brand from a constant name, a
 * BrandThemable theme, a BrandServiceDTO or a numeric id, and falls back to GLOBAL when nothing
 * matches. Resolving from a BrandServiceDTO writes that service's id and title onto the matched
 * constant. Enum constants are process-wide singletons, so getBrandById can only find a brand
 * after such a resolution has run.
 */
package com.global.guacamole.brand

import com.global.guacamole.data.services.BrandServiceDTO
import com.global.guacamole.data.services.BrandThemable
import com.global.guacamole.types.Logger
import java8.util.Optional

enum class Brand(
    private val theme: String,
    val defaultStationId: Int,
    private val parentBrand: Brand? = null,
    private val subTheme: String = "",
    private val enabled: Boolean = true
) {
    GLOBAL("global", 121),
    CAPITAL("capital", 27),
    CAPITAL_DANCE("capitaldance", 332),
    CAPITAL_XTRA("capitalxtra", 113),
    HEART("heart", 91),
    RADIOX("radiox", 117),
    CLASSIC("classicfm", 121),
    LBC("lbc", 114),
    SMOOTH("smooth", 66),
    GOLD("gold", 45),
    HEART_80S("hearteighties", 190, HEART),
    HEART_DANCE("heartdance", 268, HEART),
    /**
     * Theme lookups need both theme and subTheme to match, so ("heart", "90s") gives HEART_90S
     * while ("heart", "") gives HEART.
     */
    CAPITAL_XTRA_RELOADED("capitalxtra", 281, CAPITAL_XTRA, "reloaded"),
    HEART_90S("heart", 282, HEART, "90s"),
    HEART_70S("heart", 284, HEART, "70s"),
    HEART_XMAS("heart", 334, HEART, "xmas"),
    SMOOTH_COUNTRY("smooth", 285, SMOOTH, "country"),
    SMOOTH_CHILL("smooth", 286, SMOOTH, "chill"),
    LBC_NEWS("lbc", 269, LBC, "news", FEATURE_BRUSSELS_ENABLED);

    /**
     * Stays 0 until resolveBrandThemeWithIdAndTitle assigns it, and every holder of this constant
     * sees the change.
     */
    var brandId: Int = 0
        private set
    var title: String = ""
        private set

    /**
     * Top-level brands have no parentBrand, so their parent is GLOBAL, GLOBAL's own included.
     */
    val parent: Brand get() = parentBrand ?: FALLBACK_BRAND

    companion object {
        private val LOG = Logger.FACTORY.create(Brand::class)

        @JvmField
        val FALLBACK_BRAND = GLOBAL

        @JvmStatic
        fun getBrandByName(candidate: String?): Brand =
            if (candidate.isNullOrEmpty()) FALLBACK_BRAND
            else try {
                // valueOf matches the constant name exactly: "HEART_80S" resolves, while "heart"
                // falls back to GLOBAL.
                Brand.valueOf(candidate)
            } catch (e: IllegalArgumentException) {
                FALLBACK_BRAND
            }

        @JvmStatic
        fun getBrand(themable: BrandThemable): Brand = getBrand(themable.brandTheme())

        @JvmStatic
        fun getBrand(theme: BrandThemable.BrandTheme): Brand = getOptionalBrandByTheme(theme).orElse(FALLBACK_BRAND)

        @JvmStatic
        fun getBrand(brandServiceDTO: BrandServiceDTO): Brand {
            // Every theme is non-empty, so with both names empty no constant can match; this logs,
            // and the lookup returns GLOBAL.
            if (brandServiceDTO.brandTheme().name.isEmpty() && brandServiceDTO.brandTheme().subThemeName.isEmpty()) {
                LOG.d("Invalid theme in brand service: $brandServiceDTO")
            }

            return resolveBrandThemeWithIdAndTitle(brandServiceDTO.brandTheme(), brandServiceDTO.id, brandServiceDTO.name)
        }

        fun getBrandById(id: Int): Brand {
            val brand = values().firstOrNull {
                // An unassigned brandId is 0, so id 0 matches the first enabled constant not yet
                // resolved.
                it.enabled && it.brandId == id
            }

            LOG.d("Brand for '$id' is '$brand'. ${if (brand == null) "- ** FAIL **" else "- OK"}")
            return brand ?: FALLBACK_BRAND
        }

        /**
         * The !! throws NullPointerException when no station in the list has this brandId.
         */
        fun getBrandObjectFromListOfBrandServiceDTO(stations: List<BrandServiceDTO>, brandId: Int): Brand = stations.firstOrNull { it.id == brandId }!!.let {
            getBrand(it)
        }

        private fun resolveBrandThemeWithIdAndTitle(theme: BrandThemable.BrandTheme, brandId: Int, title: String): Brand =
            getOptionalBrandByTheme(theme)
                .map {
                    // Mutates the shared constant; when no theme matches, the fallback is returned
                    // unchanged.
                    it.brandId = brandId
                    it.title = title
                    it
                }
                .orElse(FALLBACK_BRAND)

        private fun getOptionalBrandByTheme(theme: BrandThemable.BrandTheme): Optional<Brand> {
            val brand =
                values().firstOrNull {
                    it.enabled && it.theme == theme.name && it.subTheme == theme.subThemeName
                }

            LOG.d("Brand for '$theme' is '$brand'. ${if (brand == null) "- ** FAIL **" else "- OK"}")
            return Optional.ofNullable(brand)
        }

        // Names of removed stations map to their parent brand
        @JvmStatic
        fun valueOfRespectingRemovedStations(brandString: String) =
            when (brandString) {

                "HEART_EXTRA" -> HEART
                "SMOOTH_EXTRA" -> SMOOTH
                else -> Brand.valueOf(brandString)
            }
    }
}
