/*
 * Forwards start and stop to every injected IBackgroundAnalytics in list order; an empty list does
 * nothing, and because the list is a var, it can be replaced later.
 */
package com.sylerio.guacamole.analytics

import com.global.core.analytics.IBackgroundAnalytics
import javax.inject.Inject

class BackgroundAnalyticsManager @Inject constructor(var composableAnalytics: List<IBackgroundAnalytics>) : IBackgroundAnalyticsManager {
    override fun startTracking() {
        for (analytics in composableAnalytics) {
            analytics.startTracking()
        }
    }

    override fun stopTracking() {
        for (analytics in composableAnalytics) {
            analytics.stopTracking()
        }
    }
}
