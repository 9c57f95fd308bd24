package com.global.configuration.ui

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import org.koin.java.KoinJavaComponent

/**
 * Helper for toggling the home screen feature. Expects *only a single instance* of
 * [SharedPreferences] to be registered in the Koin dependency graph.
 */
object HomeScreenConfigurationHelper {
    /**
     * Flips the stored flag; an unset flag counts as false, so the first call enables it.
     */
    fun toggleHome(context: Context?) {
        val prefs =
            KoinJavaComponent.getKoin().get<Lazy<SharedPreferences>>()
        prefs.value.apply {
            edit().putBoolean(
                HOME_FEATURE_KEY,
                getBoolean(HOME_FEATURE_KEY, false).not()
            ).apply()
            // A null context still toggles the flag, only the restart hint is skipped.
            context?.let {
                Toast.makeText(it, "Restart app to apply menu changes.", Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    /**
     * False until toggleHome has been called an odd number of times.
     */
    fun isEnabled() = KoinJavaComponent.getKoin()
        .get<Lazy<SharedPreferences>>()
        .value
        .getBoolean(HOME_FEATURE_KEY, false)

    const val HOME_FEATURE_KEY = "HOME_FEATURE_KEY"
}
