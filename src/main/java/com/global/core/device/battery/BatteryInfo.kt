/*
 * Snapshot of battery charge percentage and whether any charger is connected.
 */
package com.global.core.device.battery

data class BatteryInfo(val valid: Boolean = true,
                       val level: Float,
                       val plugged: Boolean)
