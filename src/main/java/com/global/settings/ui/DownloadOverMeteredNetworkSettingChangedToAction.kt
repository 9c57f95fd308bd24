/*
 * Converts the metered-network download intent into the action of the same name, carrying over
 * only its enabled flag, so each intent yields a new action.
 */
package com.global.settings.ui

internal object DownloadOverMeteredNetworkSettingChangedToAction : (SettingsIntent.DownloadOverMeteredNetworkSettingChanged) -> SettingsAction.DownloadOverMeteredNetworkSettingChanged {
    override fun invoke(intent: SettingsIntent.DownloadOverMeteredNetworkSettingChanged): SettingsAction.DownloadOverMeteredNetworkSettingChanged {
        return SettingsAction.DownloadOverMeteredNetworkSettingChanged(
                intent.enabled
        )
    }
}
