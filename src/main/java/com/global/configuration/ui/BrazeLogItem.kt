/*
 * Options for the Braze logging dialog, each pairing a label with a log level.
 */
package com.global.configuration.ui

import android.util.Log

enum class BrazeLogItem(val dialogName: String, val level: Int) {
    INFO("Info", Log.INFO),
    VERBOSE("Verbose", Log.VERBOSE),
    SUPPRESS("Suppress", Int.MAX_VALUE)
}
