/*
 * Lists the MVI actions for the QR screen; only GenerateQRCodeAction carries data, the requested
 * dimension.
 */
package com.global.settings.qrcode

import com.global.guacamole.mvi.MviAction

sealed class NotificationQRAction : MviAction {

    data class GenerateQRCodeAction(val dimension: Int) : NotificationQRAction()

    object SetGeneratingAction : NotificationQRAction()

    object SwitchQRCodeAction : NotificationQRAction()
}
