/*
 * Exposes read-only feature flags and a session expiry value, and one call that updates a logging
 * level as a side effect.
 */
package com.global.corecontracts.configuration

interface IFeaturesConfigModel {

    val isDevEndpointEnabled: Boolean
    val isShareButtonEnabled: Boolean
    val isDisplayAnalyticsEnabled: Boolean
    val isMockAdEnabled: Boolean
    val isAlexaEnabled: Boolean
    val isAdsEnabled: Boolean
    val isHomeScreenEnabled: Boolean
    val isBrandLiveVideoEnabled: Boolean
    val isNotDefaultGigyaSessionExpire: Boolean
    val gigyaSessionExpireValue: Int

    fun updateBrazeLoggingLevel()
}
