/*
 * Lists the user actions and screen signals the settings screen sends as MVI intents. Object
 * subclasses are payload-free signals, while the data classes carry the value or Android object
 * their handler needs.
 */
package com.global.settings.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.global.configuration.ui.DebugConfigListener
import com.global.guacamole.brand.Brand
import com.global.guacamole.mvi.MviIntent

sealed class SettingsIntent : MviIntent {
    object InitialIntent : SettingsIntent()
    object GeneralSettingsViewReady : SettingsIntent()
    object ProvideFeedback : SettingsIntent()
    object UserConsentClicked : SettingsIntent()
    object CatchupAutodownloadsClicked : SettingsIntent()
    object ThirdPartyLicensesClicked : SettingsIntent()
    data class QRCodeRequested(val debugConfigListener: DebugConfigListener) : SettingsIntent()
    data class AlexaAccountLinking(val activity: ISettingsMviActivity) : SettingsIntent()
    /**
     * Carries the new switch state itself, so equal values give equal intents.
     */
    data class DownloadOverMeteredNetworkSettingChanged(val enabled: Boolean) : SettingsIntent()
    /**
     * Says which policy link was clicked by its tag string.
     */
    data class PolicyLinkClicked(val tag: String) : SettingsIntent()
    data class DebugUserConsentClicked(val activity: AppCompatActivity) : SettingsIntent()
    data class BrandSettingClicked(val brand: Brand) : SettingsIntent()
    /**
     * Holds a live Context, so intents compare equal only when their contexts are equal.
     */
    data class SleepTimerClicked(val context: Context) : SettingsIntent()
}
