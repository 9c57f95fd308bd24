// Stand-in for the Sourcepoint consent library (not served): the config builder.
package com.sourcepoint.cmplibrary.creation

import com.sourcepoint.cmplibrary.data.network.util.CampaignsEnv
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import com.sourcepoint.cmplibrary.model.exposed.TargetingParam

class SpConfigDataBuilder {
    var accountId: Int = 0
    var propertyName: String = ""
    var campaignsEnv: CampaignsEnv = CampaignsEnv.PUBLIC
    private val campaigns = mutableMapOf<CampaignType, List<TargetingParam>>()

    fun addCampaign(campaignType: CampaignType, targetingParams: List<TargetingParam>) {
        campaigns[campaignType] = targetingParams
    }

    fun build() = SpConfig(accountId, propertyName, campaignsEnv, campaigns)
}

fun config(block: SpConfigDataBuilder.() -> Unit): SpConfig = SpConfigDataBuilder().apply(block).build()
