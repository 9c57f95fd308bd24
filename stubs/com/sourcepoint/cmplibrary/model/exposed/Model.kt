// Stand-in for the Sourcepoint consent library (not served): config and consent types.
package com.sourcepoint.cmplibrary.model.exposed

import com.sourcepoint.cmplibrary.data.network.util.CampaignsEnv
import com.sourcepoint.cmplibrary.exception.CampaignType

enum class ActionType { SHOW_OPTIONS }

data class TargetingParam(val key: String, val value: String)

data class SpConfig(
    val accountId: Int,
    val propertyName: String,
    val campaignsEnv: CampaignsEnv,
    val campaigns: Map<CampaignType, List<TargetingParam>>
)

data class GDPRConsent(val euconsent: String?)

data class SPGDPRConsent(val consent: GDPRConsent)

/**
 * GDPR only; the library's SPConsents also carries a CCPA consent.
 */
data class SPConsents(val gdpr: SPGDPRConsent?)
