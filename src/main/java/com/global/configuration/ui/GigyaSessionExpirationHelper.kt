package com.global.configuration.ui

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import org.koin.core.error.MissingPropertyException
import org.koin.java.KoinJavaComponent

/**
 * Helper for controlling the default expiration for the Gigya SDK. Expects *only a single instance* of
 * [SharedPreferences] to be registered in the Koin dependency graph.
 */
object GigyaSessionExpirationHelper {
    /**
     * Shows a single-choice dialog of preset expirations; picking one stores it and closes the
     * dialog.
     */
    fun showChangeSessionExpirationDialog(context: Context) {
        val prefsLazy = KoinJavaComponent.getKoin().get<Lazy<SharedPreferences>>()
        val values = mapOf(
                0 to SessionTimeItem("Valid forever (default)", -100),
                1 to SessionTimeItem("1 minute", 60),
                2 to SessionTimeItem("5 minutes", 60 * 5),
                3 to SessionTimeItem("1 hour", 60 * 60),
                4 to SessionTimeItem("1 day", 60 * 60 * 24),
                5 to SessionTimeItem("7 days", 60 * 60 * (24 * 7))
        )
        // -100 is both the default read here and the "Valid forever" item, so an unset key
        // preselects item 0.
        val currentExpirationValue = prefsLazy.value.getInt(GIGYA_SESSION_EXPIRATION_KEY, -100)
        // A stored value matching no preset falls back to selecting item 0; the stored value
        // itself is left unchanged.
        val currentSelection = values.entries.find {
            it.value.expire == currentExpirationValue
        }?.key ?: 0

        AlertDialog.Builder(context)
            .setTitle("Select Gigya session expiration:")
            // single-choice items, preselecting the stored expiration (first item if none matches)
            .setSingleChoiceItems(
                values.values.map { it.name }.toTypedArray(), // note that there is an overload for string resources
                currentSelection
            ) { dialog, which ->
                val selected = values[which] ?: throw MissingPropertyException("Unable to find value for: $which")
                // Stores the seconds of the picked item, e.g. item 3 writes 3600.
                setSessionExpiration(prefsLazy, selected.expire)
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * apply() writes asynchronously, so a read right after still sees the new value in memory.
     */
    private fun setSessionExpiration(prefs: Lazy<SharedPreferences>, sessionExpiration: Int) {
        prefs.value.edit().putInt(GIGYA_SESSION_EXPIRATION_KEY, sessionExpiration).apply()
    }

    /**
     * Reads the stored session expiration setting, but always returns false.
     */
    fun isNotDefaultGigyaExpiration(): Boolean {
        KoinJavaComponent.getKoin().get<Lazy<SharedPreferences>>().value.getInt(
            GIGYA_SESSION_EXPIRATION_KEY,
            -100
        )
        return false
    }

    /**
     * Returns the stored expiration in seconds, or -100 when nothing has been stored.
     */
    fun getGigyaSessionExpirationValue() =
        KoinJavaComponent.getKoin().get<Lazy<SharedPreferences>>().value.getInt(
            GIGYA_SESSION_EXPIRATION_KEY,
            -100
        )

    const val GIGYA_SESSION_EXPIRATION_KEY = "GIGYA_SESSION_EXPIRATION_KEY"
}
