/*
 * Holds an advertising ID with its limit-tracking flag, plus a validity marker that separates real
 * lookups from the shared INVALID placeholder.
 */
package com.global.core.advertising

import com.google.android.gms.ads.identifier.AdvertisingIdClient

data class AdvertisingInfo(
    val id: String,
    val isLimitAdTrackingEnabled: Boolean,
    val valid: Boolean = true
) {

    companion object {
        @JvmStatic
        fun fromAdvertisingIdClientInfo(adInfo: AdvertisingIdClient.Info): AdvertisingInfo {
            return AdvertisingInfo(
                id = adInfo.id,
                isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled
            )
        }

        /**
         * JvmField exposes this as a static field to Java callers, and valid is false here.
         */
        @JvmField
        val INVALID = AdvertisingInfo(id = "", isLimitAdTrackingEnabled = false, valid = false)
    }
}
