package com.global.core.analytics

/**
 * Analytics that follow playback in the background between startTracking and stopTracking.
 */
interface IBackgroundAnalytics {
    /**
     * Pair every call with stopTracking.
     */
    fun startTracking()

    fun stopTracking()
}
