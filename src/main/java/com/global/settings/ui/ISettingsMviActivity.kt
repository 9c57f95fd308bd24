/*
 * This is the settings screen's MVI view, taking SettingsIntent and rendering SettingsState, and
 * it can also be asked to show sign-in.
 */
package com.global.settings.ui

import com.global.guacamole.mvi.MviView

interface ISettingsMviActivity : MviView<SettingsIntent, SettingsState> {
    fun showSignin()
}
