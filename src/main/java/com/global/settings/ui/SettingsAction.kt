/*
 * These are the actions the settings MVI flow can handle. Object cases carry no data, while
 * data-class cases carry what handling needs, such as a screen object, a brand, a flag or a policy
 * tag.
 */
package com.global.settings.ui

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.global.configuration.ui.DebugConfigListener
import com.global.guacamole.brand.Brand
import com.global.guacamole.mvi.MviAction

sealed class SettingsAction : MviAction {
    object UserConsentClicked : SettingsAction()
    object ThirdPartyLicensesClicked : SettingsAction()
    object LoadDataAction : SettingsAction()
    data class AlexaAccountLinking(val activity: ISettingsMviActivity) : SettingsAction()
    data class DebugUserConsentClicked(val activity: AppCompatActivity) : SettingsAction()
    data class BrandSettingClicked(val brand: Brand) : SettingsAction()
    /**
     * This carries the Context that SleepTimer.showDialog needs to build and show its picker
     * dialog.
     */
    data class SleepTimerClicked(val context: Context) : SettingsAction()
    data class DownloadOverMeteredNetworkSettingChanged(val enabled: Boolean) : SettingsAction()
    object CatchupAutodownloadsClicked : SettingsAction()
    data class QRCodeRequested(val debugConfigListener: DebugConfigListener) : SettingsAction()
    object ProvideFeedback: SettingsAction()
    data class PolicyLinkClicked(val tag: String) : SettingsAction()
    object GeneralSettingsViewReady : SettingsAction()
}
