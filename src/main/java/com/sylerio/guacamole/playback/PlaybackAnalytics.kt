/*
 * Declares the analytics contract for live-track starts, extending the general analytics logger.
 */
package com.sylerio.guacamole.playback

import com.global.core.analytics.AnalyticsLogger
import com.global.guacamole.brand.Brand

interface PlaybackAnalytics : AnalyticsLogger {
    fun liveTrackStarted(itemId: String, parentId: String, stationId: String, brand: Brand)
}
