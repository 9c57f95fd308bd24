/*
 * Keeps one boolean flag in shared preferences taken lazily from Koin, defaulting to false when
 * the key is absent; toggling reads the flag and writes its inverse.
 */
package com.global.configuration.ui

import android.content.SharedPreferences
import org.koin.java.KoinJavaComponent

object DisplayAnalyticsConfigurationHelper {
    private const val DISPLAY_ANALYTICS_KEY = "DISPLAY_ANALYTICS_KEY"

    fun toggleDisplayAnalytics() {
        // The preferences are registered in Koin as a lazy instance
        val preferences = KoinJavaComponent.getKoin().get<Lazy<SharedPreferences>>().value
        val isEnabled = preferences.getBoolean(DISPLAY_ANALYTICS_KEY, false)
        // apply updates the in-memory value at once and writes to disk later, so an immediate
        // isDisplayAnalyticsEnabled call sees the new value.
        preferences.edit().putBoolean(DISPLAY_ANALYTICS_KEY, !isEnabled).apply()
    }

    fun isDisplayAnalyticsEnabled(): Boolean {
        val preferences = KoinJavaComponent.getKoin().get<Lazy<SharedPreferences>>().value
        return preferences.getBoolean(DISPLAY_ANALYTICS_KEY, false)
    }
}
