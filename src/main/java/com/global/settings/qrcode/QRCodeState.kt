/*
 * Status of QR generation, with the text shown for each state; success shows no text.
 */
package com.global.settings.qrcode

enum class QRCodeState(val message: String) {
    GENERATING("Generating…"),
    SUCCESS(""),
    ERROR("QR Code could not be generated")
}
