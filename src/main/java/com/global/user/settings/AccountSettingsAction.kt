/*
 * Sealed set of actions: one asks for account details, and two stand for sign-in and profile
 * navigation.
 */
package com.global.user.settings

import com.global.guacamole.mvi.MviAction

internal sealed class AccountSettingsAction : MviAction

internal object GetAccountDetailsAction : AccountSettingsAction()

internal object SignInNavigationAction : AccountSettingsAction()

internal object ViewProfileNavigationAction : AccountSettingsAction()
