/*
 * Internal actions for the sign-out widget: checking sign-in status, and signing out.
 */
package com.global.user.settings

import com.global.guacamole.mvi.MviAction

internal sealed class SignOutWidgetAction : MviAction

internal object SignInStatusAction : SignOutWidgetAction()

internal object SignOutAction : SignOutWidgetAction()
