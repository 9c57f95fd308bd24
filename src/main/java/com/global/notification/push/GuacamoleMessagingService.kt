/*
 * Receives Firebase push messages and passes them to the Braze helper first. Only messages the
 * helper reports as handled, by returning true, are forwarded to the Braze notifications
 * processor; other messages get no further handling here.
 */
package com.global.notification.push

import com.appboy.AppboyFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.inject

class GuacamoleMessagingService : FirebaseMessagingService() {

    private val brazeNotificationsProcessor: BrazeNotificationsProcessor by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (AppboyFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {
            brazeNotificationsProcessor.process(remoteMessage)
        }
    }
}
