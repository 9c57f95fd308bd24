/*
 * Offers a single-choice dialog of delays and, once one is picked, toasts a message and throws
 * DebugTestException, either at once inside the click callback or later from a java.util.Timer
 * background thread. Dialog row indices map straight onto TIMINGS keys.
 */
package com.global.configuration.ui

import android.app.AlertDialog
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import java.util.Timer
import java.util.TimerTask

/**
 * Helper for throwing an exception at a later time for testing.
 */
object ThrowExceptionConfigurationHelper {

    private data class TimeItem(val name: String, val timeInSeconds: Long)
    /**
     * mapOf keeps insertion order, so key N is row N in the dialog.
     */
    private val TIMINGS = mapOf(
        0 to TimeItem("Now", 0L),
        1 to TimeItem("5s", 5L),
        2 to TimeItem("10s", 10L),
        3 to TimeItem("30s", 30L),
        4 to TimeItem("60s", 60L),
        5 to TimeItem("120s", 120L)
    )

    fun showThrowExceptionDialog(context: FragmentActivity) {
        AlertDialog.Builder(context)
            .setTitle("Choose when to explode:")
            .setSingleChoiceItems(
                TIMINGS.values.map { it.name }.toTypedArray(), -1 // note that there is an overload for string resources
            ) { dialog, which ->
                val timingItem = TIMINGS[which]
                // Picking "30s" gives "Was asked to explode in 30s".
                val exceptionMessage = "Was asked to explode in ${timingItem?.timeInSeconds ?: 0}s"
                Toast.makeText(context, exceptionMessage, Toast.LENGTH_SHORT).show()
                // A zero or unknown delay throws on the UI thread, so dismiss is skipped.
                if (timingItem?.timeInSeconds == 0L || timingItem?.timeInSeconds == null) {
                    throw DebugTestException(exceptionMessage)
                } else {
                    // Delay becomes milliseconds, e.g. 30s gives 30000; the throw then happens on
                    // the timer's own thread.
                    Timer().schedule(
                        object : TimerTask() {
                            override fun run() {
                                throw DebugTestException(exceptionMessage)
                            }
                        }, timingItem.timeInSeconds * 1000)
                }
                dialog.dismiss()
            }
            .create()
            .show()
    }
}
