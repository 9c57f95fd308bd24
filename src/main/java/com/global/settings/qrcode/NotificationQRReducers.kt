/*
 * Builds the state-transition functions the presenter applies to the previous NotificationQRState.
 * Each one sets message, title and image together, and copy keeps every other field.
 */
package com.global.settings.qrcode

import android.graphics.Bitmap

object NotificationQRReducers {

    fun setGenerating(): (NotificationQRState) -> NotificationQRState {
        // These arguments are positional, unlike the named copies below, so they fill the first
        // three constructor parameters in declaration order.
        return { previousState ->
            previousState.copy(
                QRCodeState.GENERATING.message,
                "",
                null
            )
        }
    }

    fun setBitmap(title: String, bitmap: Bitmap?): (NotificationQRState) -> NotificationQRState {
        return { previousState ->
            previousState.copy(
                message = QRCodeState.SUCCESS.message,
                title = title,
                image = bitmap
            )
        }
    }

    fun errorBitmap(): (NotificationQRState) -> NotificationQRState {
        return { previousState ->
            previousState.copy(
                message = QRCodeState.ERROR.message,
                title = "",
                image = null
            )
        }
    }
}
