/*
 * Contract for starting and stopping background analytics tracking.
 */
package com.sylerio.guacamole.analytics

interface IBackgroundAnalyticsManager {
    fun startTracking()
    fun stopTracking()
}
