/*
 * Looks up the SSID of the current Wi-Fi connection through the system WifiManager. It returns an
 * invalid record with an empty SSID when the service, connection info or SSID is missing, or when
 * reading the SSID throws.
 */
package com.global.core.device.wifi

import android.content.Context
import android.net.wifi.WifiManager

class WifiInfoProvider(private val context: Context) {

    fun getWifiInfo(): WifiInfo {
        val wifiInfo = getAndroidWifiInfo()
        val safeSsid = getSsidSafe(wifiInfo)
        return if (safeSsid.isNullOrEmpty()) INVALID_WIFI_INFO else WifiInfo(ssid = safeSsid)
    }

    private fun getAndroidWifiInfo(): android.net.wifi.WifiInfo? {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        return wifiManager?.connectionInfo
    }

    private fun getSsidSafe(wifiInfo: android.net.wifi.WifiInfo?): String? {
        return try {
            wifiInfo?.ssid
        } catch (_: Exception) {
            null
        }
    }

    private companion object {
        val INVALID_WIFI_INFO = WifiInfo(false, "")
    }
}
