/*
 * User intents for the account settings widget: the initial load and the two button clicks.
 */
package com.global.user.settings

import com.global.guacamole.mvi.MviIntent

internal sealed class AccountSettingsIntent : MviIntent

internal object InitialIntent : AccountSettingsIntent()

internal object SignInClicked : AccountSettingsIntent()

internal object ViewProfileClicked : AccountSettingsIntent()
