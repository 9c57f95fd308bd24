/*
 * Maps each ConsentableItem to the SourcePoint vendor id and purpose ids that stand for it, using
 * a fixed in-memory table. The constants are opaque identifiers kept as strings, and nothing here
 * parses them. Lookups go through getIdFor, which returns the entry typed as the SourcePointIds
 * interface. A caller that needs vendorId or purposeIds must therefore treat the result as
 * SourcePointCustomIds.
 */
package com.global.userconsent.sourcepoint.mapping

import com.global.userconsent.consent.ConsentableItem

object SourcePointConsentIdMapper {
    /**
     * These are purpose ids. Several vendors share the same purpose, so each one is defined once
     * and reused across entries.
     */
    private const val PURPOSE_storeAndAccessInformation = "5f0db0b583be88610e1bc12d"
    private const val PURPOSE_essentialCookies = "5f1eea79dde7ab46f19b73bd"
    private const val PURPOSE_personalisedAdsProfile = "5f0db0b583be88610e1bc13b"
    private const val PURPOSE_personalisedAds = "5f0db0b583be88610e1bc142"
    private const val PURPOSE_personalisedContentProfile = "5f0db0b583be88610e1bc149"
    private const val PURPOSE_personalisedContent = "5f0db0b583be88610e1bc14f"
    private const val PURPOSE_measureAdPerformance = "5f0db0b583be88610e1bc155"
    private const val PURPOSE_measureContentPerfomance = "5f0db0b583be88610e1bc15c"
    private const val PURPOSE_marketResearchInsights = "5f0db0b583be88610e1bc162"
    private const val PURPOSE_developProducts = "5f0db0b583be88610e1bc169"
    private const val PURPOSE_basicAds = "5f0db0b583be88610e1bc134"

    /**
     * These are vendor ids, one for each ConsentableItem, and GOOGLE_IMA is paired with the Google
     * Ad Manager vendor.
     */
    private const val VENDOR_NIELSEN = "5edf9b2955950c595aaaf98d"
    private const val VENDOR_GOOGLE_AD_MANAGER = "5e74df5ff443bb795772df9c"
    private const val VENDOR_APPSFLYER = "5f1b2fbeb8e05c30686fd745"
    private const val VENDOR_GOOGLE = "5e4a5fbf26de4a77922b38a6"
    private const val VENDOR_FACEBOOK = "5e716fc09a0b5040d575080f"

    /**
     * Holds one entry for each of the five ConsentableItem values. Each value repeats its key in
     * consentableItem, so any added or edited entry must keep the two equal. Every entry includes
     * the storeAndAccessInformation purpose. The number of purposes runs from six for GOOGLE to
     * ten for FACEBOOK.
     */
    private val idMap = mapOf<ConsentableItem, SourcePointIds>(
        ConsentableItem.APPSFLYER to SourcePointCustomIds(
            consentableItem = ConsentableItem.APPSFLYER,
            vendorId = VENDOR_APPSFLYER,
            purposeIds = setOf(
                PURPOSE_personalisedContent,
                PURPOSE_personalisedAds,
                PURPOSE_basicAds,
                PURPOSE_personalisedAdsProfile,
                PURPOSE_personalisedContentProfile,
                PURPOSE_measureAdPerformance,
                PURPOSE_marketResearchInsights,
                PURPOSE_storeAndAccessInformation
            )
        ),
        ConsentableItem.NIELSEN to SourcePointCustomIds(
            consentableItem = ConsentableItem.NIELSEN,
            vendorId = VENDOR_NIELSEN,
            purposeIds = setOf(
                PURPOSE_personalisedAdsProfile,
                PURPOSE_personalisedContentProfile,
                PURPOSE_measureAdPerformance,
                PURPOSE_measureContentPerfomance,
                PURPOSE_marketResearchInsights,
                PURPOSE_developProducts,
                PURPOSE_storeAndAccessInformation
            )
        ),

        ConsentableItem.GOOGLE to SourcePointCustomIds(
            consentableItem = ConsentableItem.GOOGLE,
            vendorId = VENDOR_GOOGLE,
            purposeIds = setOf(
                PURPOSE_personalisedContent,
                PURPOSE_personalisedContentProfile,
                PURPOSE_measureContentPerfomance,
                PURPOSE_marketResearchInsights,
                PURPOSE_developProducts,
                PURPOSE_storeAndAccessInformation
            )
        ),

        ConsentableItem.GOOGLE_IMA to SourcePointCustomIds(
            consentableItem = ConsentableItem.GOOGLE_IMA,
            vendorId = VENDOR_GOOGLE_AD_MANAGER,
            purposeIds = setOf(
                PURPOSE_personalisedContent,
                PURPOSE_personalisedAds,
                PURPOSE_basicAds,
                PURPOSE_personalisedAdsProfile,
                PURPOSE_personalisedContentProfile,
                PURPOSE_measureAdPerformance,
                PURPOSE_developProducts,
                PURPOSE_storeAndAccessInformation
            )
        ),

        ConsentableItem.FACEBOOK to SourcePointCustomIds(
            consentableItem = ConsentableItem.FACEBOOK,
            vendorId = VENDOR_FACEBOOK,
            purposeIds = setOf(
                PURPOSE_personalisedContent,
                PURPOSE_personalisedAds,
                PURPOSE_basicAds,
                PURPOSE_personalisedAdsProfile,
                PURPOSE_personalisedContentProfile,
                PURPOSE_measureAdPerformance,
                PURPOSE_measureContentPerfomance,
                PURPOSE_marketResearchInsights,
                PURPOSE_developProducts,
                PURPOSE_storeAndAccessInformation
            )
        )
    )

    /**
     * Returns null for a ConsentableItem that has no entry in idMap. Every current enum value has
     * an entry, so null can only appear for a value added to the enum without a matching entry.
     */
    fun getIdFor(item: ConsentableItem): SourcePointIds? {
        return idMap[item]
    }
}
