/*
 * Turns the QR code request intent into its action, passing the intent's debugConfigListener
 * through unchanged.
 */
package com.global.settings.ui

internal object QRCodeRequestedToAction : (SettingsIntent.QRCodeRequested) -> SettingsAction.QRCodeRequested {
    override fun invoke(intent: SettingsIntent.QRCodeRequested): SettingsAction.QRCodeRequested {
        return SettingsAction.QRCodeRequested(
                intent.debugConfigListener
        )
    }
}
