/*
 * The kinds of identifier that can be shown as a QR code, each with its display title.
 */
package com.global.settings.qrcode

enum class NotificationType(val title: String) {
    NACHO("Nacho Token"),
    BRAZE("Braze ID")
}
