/*
 * Name of the connected Wi-Fi network, with a validity flag.
 */
package com.global.core.device.wifi

data class WifiInfo(val valid: Boolean = true,
                    val ssid: String)
