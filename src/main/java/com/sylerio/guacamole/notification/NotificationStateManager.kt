/*
 * Cancels the download notification for one episode; Impl needs both the tag and
 * DOWNLOAD_NOTIFICATION_ID to match, so other episodes' notifications stay.
 */
package com.sylerio.guacamole.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

interface NotificationStateManager {

    fun clearNotificationIfVisible(episodeId: String)

    class Impl(private val context: Context) : NotificationStateManager {

        // DownloadStatusReceiver posts the "downloaded" notification with the episode id as tag.
        override fun clearNotificationIfVisible(episodeId: String) {
            // Cancelling a notification that is not shown does nothing, so callers need not check
            // first.
            NotificationManagerCompat.from(context).cancel(episodeId, DOWNLOAD_NOTIFICATION_ID)
        }
    }

    companion object {
        const val DOWNLOAD_NOTIFICATION_ID = 3
    }
}
