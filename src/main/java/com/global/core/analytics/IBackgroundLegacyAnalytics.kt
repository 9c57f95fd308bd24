/*
 * Extends background analytics with logging of a notification action given as a string.
 */
package com.global.core.analytics

interface IBackgroundLegacyAnalytics : IBackgroundAnalytics {
    fun logNotificationAction(action: String)
}
