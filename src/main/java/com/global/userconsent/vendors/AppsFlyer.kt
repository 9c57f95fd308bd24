/*
 * Lists the IAB purposes AppsFlyer needs; as a CustomVendor it has no IAB id, so its consent rests
 * on these eight purposes alone.
 */
package com.global.userconsent.vendors

import com.global.userconsent.consent.IabConsents

/**
 * Purposes as in the APPSFLYER entry of SourcePointConsentIdMapper.
 */
object AppsFlyer : CustomVendor {
    /**
     * Builds a new list on every call.
     */
    override fun purposes(): List<Int> = listOf(
        IabConsents.PURPOSE_SELECT_PERSONALISED_CONTENT,
        IabConsents.PURPOSE_SELECT_PERSONALISED_ADS,
        IabConsents.PURPOSE_BASIC_ADS,
        IabConsents.PURPOSE_CREATE_PERSONALISED_ADS_PROFILE,
        IabConsents.PURPOSE_CREATE_PERSONALISED_CONTENT_PROFILE,
        IabConsents.PURPOSE_MEASURE_AD_PERFORMANCE,
        IabConsents.PURPOSE_APPLY_MARKET_RESEARCH_GENERATE_AUDIENCE_INSIGHT,
        IabConsents.PURPOSE_STORE_ACCESS_INFORMATION_DEVICE
    )
}
