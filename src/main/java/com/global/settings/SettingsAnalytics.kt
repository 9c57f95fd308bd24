/*
 * Defines the settings screen's analytics events, with an Impl that turns each call into a named
 * event and a Bundle of parameters. Impl hands all other AnalyticsLogger calls to the wrapped
 * logger, so it works anywhere a plain logger is expected.
 */
package com.global.settings

import android.os.Bundle

import com.global.core.analytics.AnalyticsLogger
import com.global.guacamole.brand.Brand

interface SettingsAnalytics : AnalyticsLogger {
    fun logAlexaLinkingTapped()
    fun logSleepCountdownStarted(seconds: Int)
    fun logStationLocalizerTapped(brand: Brand)
    fun logHDAudioTurnedOn(state: Boolean)
    fun logDownloadOverMobileNetworksToggled(state: Boolean)
    fun logSleepTimerOpened()

    class Impl(
        val analyticsLogger: AnalyticsLogger
    ) : SettingsAnalytics, AnalyticsLogger by analyticsLogger {
        override fun logAlexaLinkingTapped() = Bundle().let {
            it.putString("screen", "settings")
            analyticsLogger.logEvent("alexa_linking_tapped", it)
        }

        override fun logSleepCountdownStarted(seconds: Int) = Bundle().let {
            it.putInt("sleep_timer_seconds", seconds)
            analyticsLogger.logEvent("sleep_timer_start_button_tapped", it)
        }

        // The brand's parameters are added by the Bundle extension topUpWithBrand before logging.
        override fun logStationLocalizerTapped(brand: Brand) =
            analyticsLogger.logEvent("station_localiser_tapped", Bundle().topUpWithBrand(brand))

        // Only switching on is logged; false sends no event at all.
        override fun logHDAudioTurnedOn(state: Boolean) {
            if (state) analyticsLogger.logEvent("hd_radio_turned_on", Bundle())
        }

        override fun logDownloadOverMobileNetworksToggled(state: Boolean) = Bundle().let {
            // The flag is sent as a string, so true gives "on" and false gives "off".
            it.putString("download_over_network", if (state) "on" else "off")
            analyticsLogger.logEvent("download_over_cellular_toggled", it)
        }

        override fun logSleepTimerOpened() {
            analyticsLogger.logEvent("sleep_timer_dialog_opened", Bundle())
        }
    }
}
