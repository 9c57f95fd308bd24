/*
 * Lets the user choose the Braze log level from a dialog, applies it to AppboyLogger at once and
 * saves it under BRAZE_LOGGING_KEY. The dialog preselects the option whose level equals the stored
 * int, which defaults to Log.INFO. A selection calls setBrazeLogLevel, which updates the logger
 * before writing the preference.
 */
package com.global.configuration.ui

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.appboy.support.AppboyLogger
import com.global.guacamole.types.Logger

import kotlin.Lazy

import org.koin.core.error.MissingPropertyException
import org.koin.java.KoinJavaComponent

/**
 * Helper to change the braze log level
 */
object BrazeLoggingHelper {
    val LOG = Logger.FACTORY.create(this::class)

    fun updateBrazeLogLevel() {
    }

    fun showLoggingDialog(context: Context) {

        val prefs: Lazy<SharedPreferences> = KoinJavaComponent.getKoin().get()
        val logLevels = mapOf(
            0 to BrazeLogItem.INFO,
            1 to BrazeLogItem.VERBOSE,
            2 to BrazeLogItem.SUPPRESS
        )

        val currentLevel = prefs.value.getInt("BRAZE_LOGGING_KEY", Log.INFO)
        // A stored level that matches no option preselects position 0, Info. For example, a stored
        // Int.MAX_VALUE gives key 2, Suppress.
        val position = (logLevels.filterValues { it.level == currentLevel }.entries.firstOrNull()?.key ?: 0)

        AlertDialog.Builder(context)
                .setTitle("Select Braze logging:")
                .setSingleChoiceItems(
                        logLevels.values.map { it.dialogName }.toTypedArray(),
                        position
                ) { dialog, selected ->
                    val logLevel = logLevels[selected]?.level
                            ?: throw MissingPropertyException("Unable to find option for: $selected")
                    setBrazeLogLevel(prefs, logLevel)
                    dialog.dismiss()
                }
                .create()
                .show()
    }

    internal fun setBrazeLogLevel(prefs: Lazy<SharedPreferences>, logLevel: Int) {
        // The logger changes before the preference is written, so the new level takes effect even
        // before the write lands.
        updateAppboy(logLevel)
        prefs.value.edit().putInt("BRAZE_LOGGING_KEY", logLevel).apply()
    }

    private fun updateAppboy(logLevel: Int) {
        AppboyLogger.setLogLevel(logLevel)
        // This label is used only for the debug line below; any level outside the three options
        // logs "Unknown".
        val text = when (logLevel) {
            Log.VERBOSE -> "Verbose"
            Log.INFO -> "Info"
            Int.MAX_VALUE -> "Suppress (None)"
            else -> "Unknown"
        }
        LOG.d("Appboy logging: $text")
    }
}
