/*
 * Builds the parameters for a SourcePoint consent request. It picks a site id and site name from
 * the current brand, then wraps them in an already-completed Single together with two fixed
 * constants and the caller's flag.
 */
package com.global.userconsent

import com.global.guacamole.brand.Brand
import com.global.guacamole.brand.BrandProvider
import com.global.userconsent.sourcepoint.SourcePointParams
import io.reactivex.Single

class GetSourcePointParamsInteractor(
    val brandProvider: BrandProvider,
) {

    fun getSourcePointParams(showPrivacyManager: Boolean): Single<SourcePointParams> {
        // The brand is read here, when this method is called, not when the returned Single is
        // subscribed to.
        val siteInfo = getSiteInfo()
        return Single.just(
            SourcePointParams(
                CCPA_ID,
                siteInfo.id,
                siteInfo.name,
                STAGING_ENV_FOR_DEBUG,
                showPrivacyManager,
            ),
        )
    }

    private fun getSiteInfo(): SiteInfo {
        // Any brand not listed below falls back to the GlobalPlayerAndroid site and its id.
        return when (brandProvider.get()) {
            Brand.CAPITAL -> SiteInfo(6089, "CapitalFMAndroid")
            Brand.CAPITAL_XTRA -> SiteInfo(6090, "CapitalXtraAndroid")
            Brand.CLASSIC -> SiteInfo(6091, "ClassicFMAndroid")
            Brand.HEART -> SiteInfo(6092, "HeartAndroid")
            Brand.LBC -> SiteInfo(6093, "LBCAndroid")
            Brand.GOLD -> SiteInfo(6094, "GoldAndroid")
            Brand.RADIOX -> SiteInfo(6095, "RadioXAndroid")
            Brand.SMOOTH -> SiteInfo(6096, "SmoothAndroid")
            Brand.CAPITAL_DANCE -> SiteInfo(13729, "CapitalDanceAndroid")
            else -> SiteInfo(6086, "GlobalPlayerAndroid")
        }
    }

    /**
     * Pairs a numeric site id with the site name that is sent alongside it.
     */
    private data class SiteInfo(val id: Int, val name: String)

    companion object {
        private const val CCPA_ID = 970
        private const val STAGING_ENV_FOR_DEBUG = "169251"
    }
}
