/*
 * Defines the user intents of the opt-in screen as data-free singleton objects, so each type has
 * exactly one instance.
 */
package com.global.notification.push.optin

import com.global.guacamole.mvi.MviIntent

sealed class PushOptInMainIntent: MviIntent {
    object InitialIntent: PushOptInMainIntent()
    object CloseViewIntent: PushOptInMainIntent()
    object NotifyMeIntent: PushOptInMainIntent()
    object PushOptInNotificationScreenDoneIntent: PushOptInMainIntent()
}
