/*
 * Keeps a brand live video on/off flag in SharedPreferences fetched from Koin on every call; both
 * methods share one key and treat a missing value as enabled.
 */
package com.global.configuration.ui

import android.content.SharedPreferences
import org.koin.java.KoinJavaComponent

object BrandLiveVideoConfigurationHelper {

    fun toggleBrandLiveVideo() {
        val sharedPreferences = KoinJavaComponent.getKoin()
            .get<Lazy<SharedPreferences>>()
        // With no stored value, the first toggle writes false.
        val isEnabled = sharedPreferences.value.getBoolean("BRAND_LIVE_VIDEO_FEATURE_KEY", true)
        sharedPreferences.value.edit().putBoolean("BRAND_LIVE_VIDEO_FEATURE_KEY", !isEnabled).apply()
    }

    fun isBrandLiveVideoEnabled(): Boolean {
        return KoinJavaComponent.getKoin()
            .get<Lazy<SharedPreferences>>()
            .value
            .getBoolean("BRAND_LIVE_VIDEO_FEATURE_KEY", true)
    }
}
