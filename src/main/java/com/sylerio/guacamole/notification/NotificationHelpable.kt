/*
 * NotificationHandlerBehavior calls this contract on a fresh onCreate: it classifies the intent,
 * validates and stores the deep-link extras, logs the open, and then resolves the action data as a
 * Single.
 */
package com.sylerio.guacamole.notification

import android.content.Intent

import io.reactivex.Single

interface NotificationHelpable {
    fun isNotificationIntent(intent: Intent): Boolean
    fun validateAndStoreDeepLinkProperties(intent: Intent): Boolean
    fun logNotificationOpened(intent: Intent)
    /**
     * The behavior calls this only after validateAndStoreDeepLinkProperties returns true, because
     * NotificationHelper ignores the intent and reads the stored properties.
     */
    fun handleNotificationDeepLink(intent: Intent): Single<NotificationActionData>
    fun getNotificationLinkType(): NotificationLinkType
}
