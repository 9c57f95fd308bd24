/*
 * Maps each Brand to a pair of style resource IDs, a main theme and a mood theme, and exposes one
 * lookup for each. Both public getters go through a single private lookup over a fixed map that is
 * built once when the object initializes. Any brand without an entry resolves to the GLOBAL pair,
 * so callers always get a usable style ID.
 */
package com.global.configuration.style

import androidx.annotation.StyleRes
import com.global.configuration.R
import com.global.guacamole.brand.Brand

object BrandThemeResolver {

    /**
     * Holds the two style IDs for one brand, read only through getBrandResources.
     */
    private class BrandResources(
        @StyleRes internal val mainTheme: Int,
        @StyleRes internal val moodTheme: Int
    )

    /**
     * The GLOBAL entry must stay in this map, because getBrandResources uses it as the fallback
     * and asserts it is non-null with !!, which would throw NullPointerException if it were
     * missing. linkedMapOf keeps these entries in insertion order.
     */
    private val BRAND_RESOURCES_MAP = linkedMapOf(
        Brand.GLOBAL to BrandResources(
            R.style.GlobalTheme,
            R.style.GlobalMoodTheme
        ),
        Brand.CAPITAL to BrandResources(
            R.style.CapitalTheme,
            R.style.CapitalMoodTheme
        ),
        Brand.CAPITAL_DANCE to BrandResources(
            R.style.CapitalDanceTheme,
            R.style.CapitalDanceMoodTheme
        ),
        Brand.CAPITAL_XTRA to BrandResources(
            R.style.CapitalXtraTheme,
            R.style.CapitalXtraMoodTheme
        ),
        Brand.HEART to BrandResources(
            R.style.HeartTheme,
            R.style.HeartMoodTheme
        ),
        Brand.RADIOX to BrandResources(
            R.style.RadioXTheme,
            R.style.RadioXMoodTheme
        ),
        Brand.CLASSIC to BrandResources(
            R.style.ClassicTheme,
            R.style.ClassicMoodTheme
        ),
        Brand.LBC to BrandResources(
            R.style.LbcTheme,
            R.style.LbcMoodTheme
        ),
        Brand.SMOOTH to BrandResources(
            R.style.SmoothTheme,
            R.style.SmoothMoodTheme
        ),
        Brand.GOLD to BrandResources(
            R.style.GoldTheme,
            R.style.GoldMoodTheme
        ),
        Brand.HEART_80S to BrandResources(
            R.style.Heart80sTheme,
            R.style.Heart80sMoodTheme
        ),
        Brand.HEART_DANCE to BrandResources(
            R.style.HeartDanceTheme,
            R.style.HeartDanceMoodTheme
        ),
        Brand.CAPITAL_XTRA_RELOADED to BrandResources(
            R.style.CapitalXtraReloadedTheme,
            R.style.CapitalXtraReloadedMoodTheme
        ),
        Brand.HEART_90S to BrandResources(
            R.style.Heart90sTheme,
            R.style.Heart90sMoodTheme
        ),
        Brand.HEART_70S to BrandResources(
            R.style.Heart70sTheme,
            R.style.Heart70sMoodTheme
        ),
        Brand.HEART_XMAS to BrandResources(
            R.style.HeartXmasTheme,
            R.style.HeartXmasMoodTheme
        ),
        Brand.SMOOTH_COUNTRY to BrandResources(
            R.style.SmoothCountryTheme,
            R.style.SmoothCountryMoodTheme
        ),
        Brand.SMOOTH_CHILL to BrandResources(
            R.style.SmoothChillTheme,
            R.style.SmoothChillMoodTheme
        ),
        Brand.LBC_NEWS to BrandResources(
            R.style.LbcNewsTheme,
            R.style.LbcNewsMoodTheme
        )
    )

    @JvmStatic
    @StyleRes
    fun getTheme(brand: Brand) : Int {
        return getBrandResources(brand).mainTheme
    }

    @JvmStatic
    @StyleRes
    fun getMoodTheme(brand: Brand) : Int {
        // For example, a brand absent from the map returns R.style.GlobalMoodTheme here.
        return getBrandResources(brand).moodTheme
    }

    // Falls back to the GLOBAL resources for brands without an entry
    private fun getBrandResources(brand: Brand) : BrandResources {
        return BRAND_RESOURCES_MAP[brand] ?: BRAND_RESOURCES_MAP[Brand.GLOBAL]!!
    }
}
