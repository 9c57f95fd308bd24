/*
 * Closed set of data-free singleton actions that the push opt-in main screen can emit.
 */
package com.global.notification.push.optin

import com.global.guacamole.mvi.MviAction

sealed class PushOptInMainAction : MviAction {
    object FetchDataAction : PushOptInMainAction()
    object NotifyMeAction : PushOptInMainAction()
    object CloseViewAction : PushOptInMainAction()
    object PushOptInNotificationScreenDoneAction : PushOptInMainAction()
}
