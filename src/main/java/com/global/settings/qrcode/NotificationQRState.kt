/*
 * Immutable MVI state for the QR screen: a message, a title and an optional QR bitmap, all empty
 * by default.
 */
package com.global.settings.qrcode

import android.graphics.Bitmap
import com.global.guacamole.mvi.MviState

data class NotificationQRState(
        val message: String = "",
        val title: String = "",
        val image: Bitmap? = null
) : MviState {

    companion object {
        val DEFAULT_STATE = NotificationQRState()
    }
}
