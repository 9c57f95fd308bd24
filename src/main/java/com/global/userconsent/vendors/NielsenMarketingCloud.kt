/*
 * Lists the seven IAB purposes NielsenMarketingCloud needs; unlike AppsFlyer it adds content
 * measurement and product development and drops both selection purposes and basic ads.
 */
package com.global.userconsent.vendors

import com.global.userconsent.consent.IabConsents

/**
 * Purposes as in the NIELSEN entry of SourcePointConsentIdMapper.
 */
object NielsenMarketingCloud : CustomVendor {
    /**
     * Builds a new list on every call.
     */
    override fun purposes(): List<Int> = listOf(
        IabConsents.PURPOSE_CREATE_PERSONALISED_ADS_PROFILE,
        IabConsents.PURPOSE_CREATE_PERSONALISED_CONTENT_PROFILE,
        IabConsents.PURPOSE_MEASURE_AD_PERFORMANCE,
        IabConsents.PURPOSE_MEASURE_CONTENT_PERFORMANCE,
        IabConsents.PURPOSE_APPLY_MARKET_RESEARCH_GENERATE_AUDIENCE_INSIGHT,
        IabConsents.PURPOSE_DEVELOP_IMPROVE_PRODUCTS,
        IabConsents.PURPOSE_STORE_ACCESS_INFORMATION_DEVICE
    )
}
