/*
 * Logs a live-track-started analytics event by packing station ids, brand and start time into a
 * bundle and sending it through the wrapped logger. Every other AnalyticsLogger call is delegated
 * to that same logger.
 */
package com.sylerio.guacamole.playback

import androidx.core.os.bundleOf
import com.global.core.analytics.AnalyticsLogger
import com.global.core.analytics.AnalyticsStreamType
import com.global.guacamole.brand.Brand

class PlaybackAnalyticsImpl(
    private val analyticsLogger: AnalyticsLogger
) : PlaybackAnalytics, AnalyticsLogger by analyticsLogger {

    override fun liveTrackStarted(
        itemId: String,
        parentId: String,
        stationId: String,
        brand: Brand
    ) {
        // audio_started is the wall-clock start time as a decimal string of milliseconds since the
        // epoch, and stream_type here is always the live-radio stream name.
        val bundle = bundleOf(
            ITEM_ID to itemId,
            PARENT_ID to parentId,
            STATION_ID to stationId,
            AUDIO_STARTED to System.currentTimeMillis().toString(),
            STREAM_TYPE to AnalyticsStreamType.LIVE_RADIO.streamName
        ).topUpWithBrand(brand)

        logEvent(LIVE_TRACK_STARTED_EVENT, bundle)
    }

    companion object {
        private const val LIVE_TRACK_STARTED_EVENT = "live_track_started"

        private const val ITEM_ID = "item_id"
        private const val PARENT_ID = "parent_id"
        private const val STATION_ID = "station_id"
        private const val AUDIO_STARTED = "audio_started"
        private const val STREAM_TYPE = "stream_type"
    }
}
