/*
 * Reads the sticky battery-changed broadcast on demand and turns it into a BatteryInfo.
 * Registering a null receiver only fetches the last broadcast, without subscribing. A missing
 * broadcast gives an invalid record with zero level.
 */
package com.global.core.device.battery

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

class BatteryInfoProvider(private val context: Context) {

    fun getBatteryInfo() = parseBatteryIntent(context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)))

    private fun parseBatteryIntent(intent: Intent?): BatteryInfo {
        if (intent == null) {
            return INVALID_BATTERY_INFO
        } else {
            val level = getBatteryLevel(intent)
            val plugged = isPlugged(intent)
            return BatteryInfo(level = level, plugged = plugged)
        }
    }

    private fun getBatteryLevel(intent: Intent): Float {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Scales to a percentage: level 45 with scale 50 gives 90.0. A missing level or a
        // non-positive scale gives 0.
        return if (level == -1 || scale <= 0) 0F else (level / scale.toFloat() * 100)
    }

    private fun isPlugged(intent: Intent): Boolean {
        val pluggedType = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
        // Any plug source counts; 0 means on battery and the -1 default means the extra is absent.
        return pluggedType > 0
    }

    private companion object {
        val INVALID_BATTERY_INFO = BatteryInfo(false, 0F, false)
    }
}
