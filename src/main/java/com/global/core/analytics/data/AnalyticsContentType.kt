/*
 * Three content kinds used to label analytics data.
 */
package com.global.core.analytics.data

enum class AnalyticsContentType {
    MOODS, NAVIGATION, LOCALIZATION
}
