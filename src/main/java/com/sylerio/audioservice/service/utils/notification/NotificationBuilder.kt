/*
 * Contract for turning a NotificationUpdate and a media session token into an Android Notification
 * carrying an ID.
 */
package com.sylerio.audioservice.service.utils.notification

import android.app.Notification
import android.content.Context
import android.support.v4.media.session.MediaSessionCompat

interface NotificationBuilder {

    val notificationID: Int

    fun buildNotification(context: Context, notificationContent: NotificationUpdate, sessionToken: MediaSessionCompat.Token): Notification
}
