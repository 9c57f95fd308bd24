/*
 * Maps each Brand to a main and a mood theme style and exposes lookups for both. Also provides a
 * BrandResourcesProvider built on those lookups. The map is built lazily on first lookup and
 * wrapped read-only. Brands not in the map get GLOBAL's themes.
 */
package com.sylerio.guacamole.brand

import com.global.corecontracts.brand.BrandResourcesProvider
import com.global.guacamole.brand.Brand
import com.sylerio.guacamole.R
import java.util.Collections
import java.util.HashMap
import java8.util.Maps

object BrandThemeHelper {

    /**
     * getThemeId delegates to getTheme; applicationId and notificationIcon return the same fixed
     * values for every brand.
     */
    val provider: BrandResourcesProvider = object : BrandResourcesProvider {
        override fun getThemeId(brand: Brand): Int = getTheme(brand)
        override val applicationId: String get() = "com.thisisaim.smoothradio"
        override val notificationIcon: Int get() = R.drawable.ic_notification
    }

    /**
     * Built once on first access; the unmodifiable wrapper makes later writes throw instead of
     * changing themes at runtime.
     */
    private val BRAND_RESOURCES_MAP: Map<Brand, BrandResources> by lazy {
        HashMap<Brand, BrandResources>().apply {
            this[Brand.GLOBAL] = BrandResources(R.style.GlobalTheme, R.style.GlobalMoodTheme)
            this[Brand.CAPITAL] = BrandResources(R.style.CapitalTheme, R.style.CapitalMoodTheme)
            this[Brand.CAPITAL_XTRA] = BrandResources(R.style.CapitalXtraTheme, R.style.CapitalXtraMoodTheme)
            this[Brand.CAPITAL_DANCE] = BrandResources(R.style.CapitalDanceTheme, R.style.CapitalDanceMoodTheme)
            this[Brand.HEART] = BrandResources(R.style.HeartTheme, R.style.HeartMoodTheme)
            this[Brand.RADIOX] = BrandResources(R.style.RadioXTheme, R.style.RadioXMoodTheme)
            this[Brand.CLASSIC] = BrandResources(R.style.ClassicTheme, R.style.ClassicMoodTheme)
            this[Brand.LBC] = BrandResources(R.style.LbcTheme, R.style.LbcMoodTheme)
            this[Brand.SMOOTH] = BrandResources(R.style.SmoothTheme, R.style.SmoothMoodTheme)
            this[Brand.GOLD] = BrandResources(R.style.GoldTheme, R.style.GoldMoodTheme)
            this[Brand.HEART_80S] = BrandResources(R.style.Heart80sTheme, R.style.Heart80sMoodTheme)
            this[Brand.HEART_DANCE] = BrandResources(R.style.HeartDanceTheme, R.style.HeartDanceMoodTheme)
            this[Brand.CAPITAL_XTRA_RELOADED] = BrandResources(R.style.CapitalXtraReloadedTheme, R.style.CapitalXtraReloadedMoodTheme)
            this[Brand.HEART_90S] = BrandResources(R.style.Heart90sTheme, R.style.Heart90sMoodTheme)
            this[Brand.HEART_70S] = BrandResources(R.style.Heart70sTheme, R.style.Heart70sMoodTheme)
            this[Brand.HEART_XMAS] = BrandResources(R.style.HeartXmasTheme, R.style.HeartXmasMoodTheme)
            this[Brand.SMOOTH_COUNTRY] = BrandResources(R.style.SmoothCountryTheme, R.style.SmoothCountryMoodTheme)
            this[Brand.SMOOTH_CHILL] = BrandResources(R.style.SmoothChillTheme, R.style.SmoothChillMoodTheme)

        }.let { Collections.unmodifiableMap(it) }
    }

    @JvmStatic
    fun getTheme(brand: Brand): Int {
        return getBrandResources(brand).mainTheme
    }

    @JvmStatic
    fun getMoodTheme(brand: Brand): Int {
        return getBrandResources(brand).moodTheme
    }

    private fun getBrandResources(brand: Brand): BrandResources {
        // Any Brand not put in the map above resolves to the GLOBAL entry, so it gets GlobalTheme
        // and GlobalMoodTheme. The !! relies on GLOBAL staying in the map; removing that entry
        // would make unknown brands throw.
        return Maps.getOrDefault(BRAND_RESOURCES_MAP, brand, BRAND_RESOURCES_MAP[Brand.GLOBAL])!!
    }

    /**
     * Holds the two style resource ids for one brand.
     */
    internal class BrandResources(val mainTheme: Int, val moodTheme: Int)
}
