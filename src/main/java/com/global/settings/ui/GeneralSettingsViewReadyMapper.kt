/*
 * Maps the general settings view-ready intent to the single
 * SettingsAction.GeneralSettingsViewReady value without reading the intent.
 */
package com.global.settings.ui

internal object GeneralSettingsViewReadyMapper: Function1<SettingsIntent.GeneralSettingsViewReady, SettingsAction.GeneralSettingsViewReady> {
    override fun invoke(
        ready: SettingsIntent.GeneralSettingsViewReady
    ): SettingsAction.GeneralSettingsViewReady {
        return SettingsAction.GeneralSettingsViewReady
    }
}
