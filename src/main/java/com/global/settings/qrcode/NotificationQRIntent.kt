/*
 * Lists the MVI intents for the QR screen; the activity sends FetchQRCodeIntent with the image
 * view's measured width.
 */
package com.global.settings.qrcode

import com.global.guacamole.mvi.MviIntent

sealed class NotificationQRIntent : MviIntent {

    object InitialIntent : NotificationQRIntent()

    data class FetchQRCodeIntent(val dimension: Int) : NotificationQRIntent()

    object QRCodeClickedIntent : NotificationQRIntent()
}
