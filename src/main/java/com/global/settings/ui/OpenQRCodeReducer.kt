/*
 * Handles a QR-code request by calling the action's debug listener when the reducer is built, then
 * returns SettingsReducers.emptyReducer().
 */
package com.global.settings.ui

object OpenQRCodeReducer :
    (SettingsAction.QRCodeRequested) -> ((SettingsState) -> SettingsState) {
    override fun invoke(it: SettingsAction.QRCodeRequested): (SettingsState) -> SettingsState {
        it.debugConfigListener.openNotificationQRCode()
        return SettingsReducers.emptyReducer()
    }
}
