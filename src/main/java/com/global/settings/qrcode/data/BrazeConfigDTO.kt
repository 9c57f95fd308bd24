/*
 * Supplies the Braze identifier for a QR code: the current user's ID when it is non-empty,
 * otherwise the device ID, worked out once at construction.
 */
package com.global.settings.qrcode.data

import com.appboy.Appboy
import org.koin.core.KoinComponent
import org.koin.core.inject

class BrazeConfigDTO : QRCodeData, KoinComponent {

    /**
     * Resolved lazily from Koin, on first use while message is initialised.
     */
    private val braze: Appboy by inject()

    override val message: String = getBrazeId()

    private fun getBrazeId(): String = if (hasBrazeId()) braze.currentUser!!.userId else braze.deviceId

    private fun hasBrazeId() = braze.currentUser?.userId?.isNotEmpty() ?: false
}
