/*
 * Turns playbar user actions into named analytics events. Each method builds an event name from
 * the type string and a fixed action suffix, and copies the extras map into an Android Bundle. It
 * then hands both to logEvent. Impl delegates logEvent and every other AnalyticsLogger member to
 * the wrapped logger, so events reach that logger unchanged.
 */
package com.global.playbar

import android.os.Bundle

import com.global.core.analytics.AnalyticsLogger

interface PlaybarAnalytics : AnalyticsLogger {
    fun logOpenEvent(type: String, extras: Map<String, String>)
    fun logCloseEvent(type: String, extras: Map<String, String>)
    fun logPlayEvent(type: String, extras: Map<String, String>)
    fun logStopEvent(type: String, extras: Map<String, String>)
    fun logSkipEvent(type: String, extras: Map<String, String>)
    fun logBackToLiveEvent(type: String, extras: Map<String, String>)
    fun logScrubEvent(type: String, extras: Map<String, String>)
    fun logSleepTimerOpenEvent(type: String, extras: Map<String, String>)
    fun logSeekEvent(type: String, extras: Map<String, String>, seekChanged: Int)
    fun logHDToggleEvent(type: String, extras: Map<String, String>, isEnabled: Boolean)
    fun logCastEvent(type: String, extras: Map<String, String>)

    /**
     * Because of the delegation, logEvent here is the injected logger's own implementation.
     */
    class Impl(private val analyticsLogger: AnalyticsLogger) : PlaybarAnalytics, AnalyticsLogger by analyticsLogger {
        override fun logOpenEvent(type: String, extras: Map<String, String>) {
            // The type is inserted verbatim, so type "podcast" yields
            // "expanded_podcast_playbar_did_select"; any casing or spaces in type pass into the
            // name.
            logEvent("expanded_${type}_playbar_did_select", createExtras(extras))
        }

        override fun logCloseEvent(type: String, extras: Map<String, String>) {
            logEvent("expanded_${type}_playbar_closed", createExtras(extras))
        }

        override fun logPlayEvent(type: String, extras: Map<String, String>) {
            logEvent("expanded_${type}_playbar_play", createExtras(extras))
        }

        override fun logStopEvent(type: String, extras: Map<String, String>) {
            logEvent("expanded_${type}_playbar_stopped", createExtras(extras))
        }

        override fun logSkipEvent(type: String, extras: Map<String, String>) {
            logEvent("expanded_${type}_playbar_skip", createExtras(extras))
        }

        override fun logBackToLiveEvent(type: String, extras: Map<String, String>) {
            logEvent("expanded_${type}_playbar_back_to_live", createExtras(extras))
        }

        override fun logScrubEvent(type: String, extras: Map<String, String>) {
            logEvent("expanded_${type}_playbar_scrubbed", createExtras(extras))
        }

        override fun logSeekEvent(type: String, extras: Map<String, String>, seekChanged: Int) {
            // The sign is always written, so 15 gives a name ending "seek_+15", -10 gives one
            // ending "seek_-10", and 0 gives one ending "seek_+0".
            logEvent("expanded_${type}_playbar_seek_${if (seekChanged >= 0) "+$seekChanged" else "$seekChanged"}", createExtras(extras))
        }

        override fun logSleepTimerOpenEvent(type: String, extras: Map<String, String>) {
            logEvent("expanded_${type}_playbar_sleep_timer", createExtras(extras))
        }

        // type is ignored here; only isEnabled selects between the two fixed names.
        override fun logHDToggleEvent(type: String, extras: Map<String, String>, isEnabled: Boolean) {
            logEvent("hd_radio_turned_${if (isEnabled) "on" else "off"}", createExtras(extras))
        }

        override fun logCastEvent(type: String, extras: Map<String, String>) {
            // No "playbar" segment is added, so type "live" gives "expanded_live_chromecast".
            logEvent("expanded_${type}_chromecast", createExtras(extras))
        }

        // Every value is stored as a string under its own key. An empty map yields an empty
        // Bundle.
        private fun createExtras(extras: Map<String, String>): Bundle {
            val bundle = Bundle()
            extras.entries.forEach { entry -> bundle.putString(entry.key, entry.value) }
            return bundle
        }
    }
}
