/*
 * Intents the sign-out widget emits: an initial one and a button click.
 */
package com.global.user.settings

import com.global.guacamole.mvi.MviIntent

sealed class SignOutWidgetIntent : MviIntent

object SignOutInitialIntent : SignOutWidgetIntent()

object SignOutClickedIntent : SignOutWidgetIntent()
