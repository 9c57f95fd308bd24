/*
 * Decides whether a startup ad should play. It checks a feature flag, the time since the last ad
 * played (read from LastAdPlayedInfoStore) and the time since the app was last backgrounded. Both
 * time checks compare against the same backgroundPeriodMs, which comes from the localisation. The
 * current time for both comes from TimeProxy.
 */
package com.global.ads.model

import com.global.core.IBackgroundWatcher
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.guacamole.data.services.LocalizationDetailsDTO
import com.global.guacamole.types.Logger
import com.global.guacamole.utils.time.TimeProxy

class AdDisplayLogic(
    private val featuresConfigModel: IFeaturesConfigModel,
    private val backgroundWatcher: IBackgroundWatcher,
    private val lastAdPlayedInfoStore: LastAdPlayedInfoStore
) {
    /**
     * Returns true only if ads are enabled, the last ad finished more than the period ago, and the
     * app was backgrounded at least the period ago. Example: period 60000, last ad 90 s ago,
     * backgrounded 70 s ago gives true.
     */
    fun shouldShowAd(localisation: LocalizationDetailsDTO): Boolean {
        if (!featuresConfigModel.isAdsEnabled) {
            LOG.d("Ads are NOT enabled.")
            return false
        }

        val periodInMs = localisation.features.adverts.backgroundPeriodMs.toLong()
        LOG.d(
            "For brand: '" + localisation.station.name + " -> " + localisation.id + "', periodInMs: " + periodInMs + ", periodInSec: " + periodInMs / 1000 + "s"
        )

        // The && short-circuits, so the background time is not read once the spam check has
        // already failed.
        return !isSpam(periodInMs) && isTimeToDisplay(periodInMs)
    }

    private fun isSpam(backgroundPeriodMs: Long): Boolean {
        val lastPlayedTimeInMs = lastAdPlayedInfoStore.lastPlayedTimeInMs
        val timeSinceLastPlayedMs = TimeProxy.currentTimeMillis() - lastPlayedTimeInMs

        // Here equality counts as too soon: with a period of 30000 and exactly 30000 ms elapsed,
        // no ad shows. A stored time of 0 makes the elapsed time huge, so the check passes.
        val isTooSoonToPlayAgain = backgroundPeriodMs >= timeSinceLastPlayedMs
        LOG.d("Last ad playback " + timeSinceLastPlayedMs / 1000 + "s ago. Too soon?: " + isTooSoonToPlayAgain)

        return isTooSoonToPlayAgain
    }

    private fun isTimeToDisplay(backgroundPeriodMs: Long): Boolean {
        val lastBackgroundedMs = backgroundWatcher.getLastBackgroundedMs()

        val timeSinceLastBackgroundMs = TimeProxy.currentTimeMillis() - lastBackgroundedMs
        // Unlike isSpam, equality passes here: exactly one period since backgrounding allows the
        // ad.
        val isTimeToShowAd = timeSinceLastBackgroundMs >= backgroundPeriodMs

        LOG.d(
            "App last backgrounded " + timeSinceLastBackgroundMs / 1000 + "s ago. Should show ad?: " + isTimeToShowAd
        )
        return isTimeToShowAd
    }

    companion object {
        private val LOG = Logger.FACTORY.create("ADV-", AdDisplayLogic::class)
    }
}
