/*
 * Keeps two on/off flags in SharedPreferences obtained from Koin: whether adverts are displayed,
 * defaulting to on, and whether mock adverts are used, defaulting to off. Each toggle reads the
 * current value with its default and writes the inverse. Each check reads with the same default,
 * so an unset flag behaves as that default.
 */
package com.global.configuration.ui

import android.content.SharedPreferences

import kotlin.Lazy

import org.koin.java.KoinJavaComponent

/**
 * Helper to enable or disable adverts
 */
object AdsConfigurationHelper {

    fun toggleAdsFeature() {
        // Toggle the current state (default == true)
        val prefs: Lazy<SharedPreferences> = KoinJavaComponent.getKoin().get()
        val enabled = prefs.value.getBoolean(ADS_DISPLAYED_FEATURE, true)

        // apply() updates the in-memory preferences at once, so an isAdsEnabled call straight
        // after this sees the new value.
        prefs.value.edit().putBoolean(ADS_DISPLAYED_FEATURE, !enabled).apply()
    }

    fun isAdsEnabled(): Boolean {
        val prefs: Lazy<SharedPreferences> = KoinJavaComponent.getKoin().get()
        return prefs.value.getBoolean(ADS_DISPLAYED_FEATURE, true)
    }

    fun toggleMockAdFeature() {
        val prefs: Lazy<SharedPreferences> = KoinJavaComponent.getKoin().get()
        // Because the default is false, the first toggle on an unset key stores true.
        val enabled = prefs.value.getBoolean(MOCK_AD_FEATURE, false)

        prefs.value.edit().putBoolean(MOCK_AD_FEATURE, !enabled).apply()
    }

    fun isMockAdEnabled(): Boolean {
        val prefs: Lazy<SharedPreferences> = KoinJavaComponent.getKoin().get()
        return prefs.value.getBoolean(MOCK_AD_FEATURE, false)
    }

    private const val ADS_DISPLAYED_FEATURE = "ADS_DISPLAYED_FEATURE"
    private const val MOCK_AD_FEATURE = "MOCK_AD_FEATURE"
}
