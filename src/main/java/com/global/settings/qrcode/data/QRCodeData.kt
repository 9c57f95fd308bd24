package com.global.settings.qrcode.data

/**
 * What a QR code on the debug screen encodes: the push token JSON or the Braze id.
 */
interface QRCodeData {
    /**
     * The exact text that is encoded into the QR image.
     */
    val message: String
}
