package com.global.configuration.ui

import android.content.SharedPreferences
import org.koin.java.KoinJavaComponent

/**
 * Helper for toggling the share feature. Expects *only a single instance* of
 * [SharedPreferences] to be registered in the Koin dependency graph.
 */
object ShareContentTypeConfigurationHelper {
    /**
     * Flips the share flag; an unset flag reads as false, so the first call turns it on.
     */
    fun toggleShare() {
        val prefsLazy = KoinJavaComponent.getKoin().get<Lazy<SharedPreferences>>()
        prefsLazy.value.edit().putBoolean(SHARE_FEATURE_KEY, prefsLazy.value.getBoolean(
            SHARE_FEATURE_KEY, false).not()).apply()
    }

    /**
     * Reads the flag with false as the default for an unset key.
     */
    fun isEnabled() = KoinJavaComponent.getKoin().get<Lazy<SharedPreferences>>().value.getBoolean(
        SHARE_FEATURE_KEY, false
    )

    const val SHARE_FEATURE_KEY = "SHARE_FEATURE_KEY"
}
