/*
 * Exposes the app's feature switches through IFeaturesConfigModel by handing every property to a
 * static configuration helper. Each property is a getter with no backing field, so every read asks
 * the helper again and reflects its current answer rather than a value captured when the model was
 * built. The class holds no state of its own. Apart from the getters, updateBrazeLoggingLevel is
 * the only member, and it acts on its helper instead of returning anything.
 */
package com.global.configuration.features

import com.global.configuration.ui.AdsConfigurationHelper
import com.global.configuration.ui.AlexaConfigurationHelper
import com.global.configuration.ui.BffConfigurationHelper
import com.global.configuration.ui.BrandLiveVideoConfigurationHelper
import com.global.configuration.ui.BrazeLoggingHelper
import com.global.configuration.ui.DisplayAnalyticsConfigurationHelper
import com.global.configuration.ui.GigyaSessionExpirationHelper
import com.global.configuration.ui.HomeScreenConfigurationHelper
import com.global.configuration.ui.ShareContentTypeConfigurationHelper
import com.global.corecontracts.configuration.IFeaturesConfigModel

/**
 * Needs no constructor arguments, since every answer comes from helper objects rather than
 * injected collaborators.
 */
class FeaturesConfigModel: IFeaturesConfigModel {

    override val isAdsEnabled: Boolean
        get() = AdsConfigurationHelper.isAdsEnabled()

    override val isMockAdEnabled: Boolean
        get() = AdsConfigurationHelper.isMockAdEnabled()

    override val isDevEndpointEnabled: Boolean
        get() = BffConfigurationHelper.isDevEndpointEnabled()

    override val isDisplayAnalyticsEnabled: Boolean
        get() = DisplayAnalyticsConfigurationHelper.isDisplayAnalyticsEnabled()

    /**
     * This flag and gigyaSessionExpireValue come from the same helper but are read by separate
     * calls, so a caller reading both gets two independent lookups.
     */
    override val isNotDefaultGigyaSessionExpire: Boolean
        get() = GigyaSessionExpirationHelper.isNotDefaultGigyaExpiration()
    override val gigyaSessionExpireValue: Int
        get() = GigyaSessionExpirationHelper.getGigyaSessionExpirationValue()
    /**
     * Returns nothing; its whole effect lies in the helper call, and it is the only member here
     * that changes anything.
     */
    override fun updateBrazeLoggingLevel() {
        BrazeLoggingHelper.updateBrazeLogLevel()
    }

     override val isAlexaEnabled: Boolean
        get() = AlexaConfigurationHelper.isEnabled()
    override val isHomeScreenEnabled: Boolean
        get() = HomeScreenConfigurationHelper.isEnabled()
    override val isBrandLiveVideoEnabled: Boolean
        get() = BrandLiveVideoConfigurationHelper.isBrandLiveVideoEnabled()
    override val isShareButtonEnabled: Boolean
        get() = ShareContentTypeConfigurationHelper.isEnabled()
}
