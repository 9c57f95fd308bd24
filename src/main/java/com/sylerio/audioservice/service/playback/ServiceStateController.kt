package com.sylerio.audioservice.service.playback

import android.app.Notification
import android.content.Intent
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat

import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.types.Logger
import com.sylerio.audioservice.service.logging.ServiceLifecycleLogger
import com.sylerio.audioservice.service.utils.notification.NotificationBuilder
import com.sylerio.audioservice.service.utils.notification.NotificationUpdate

/**
 * Starts and stops the service as a foreground service which will keep
 * it alive in the background.
 */
class ServiceStateController(
    private val service: MediaBrowserServiceCompat,
    private val mediaController: MediaControllerCompat,
    private val notificationBuilder: NotificationBuilder,
    private val serviceLifecycleLogger: ServiceLifecycleLogger
) {
    private val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(service)

    // Track whether this service is already running in the foreground or not.
    private var isForegroundService = false

    /**
     * Posts the notification on every update, then moves the service in or out of the foreground
     * based on playback state. Any other state leaves the foreground state unchanged.
     */
    fun update(update: NotificationUpdate) {
        val notification = notificationBuilder.buildNotification(service, update, mediaController.sessionToken)

        // Posting before the foreground switch means the notification shown by startForeground, or
        // left behind on detach, is already the latest one.
        updateNotificationState(notification)

        // Stop/Show foreground dependant on player state
        when (update.playbackState) {
            PlaybackStateCompat.STATE_STOPPED -> {
                setServiceAsBackground(removeNotification = true)
                cancelNotification()
            }

            // For live video, a paused or idle session removes its notification entirely. Other
            // streams keep it visible but detached so playback can be resumed from it.
            PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.STATE_PAUSED -> {
                if (update.streamType == StreamType.LIVE_VIDEO) {
                    setServiceAsBackground(removeNotification = true)
                    // Needed as well: setServiceAsBackground does nothing when not in the
                    // foreground, and the notify above has just reposted the notification.
                    cancelNotification()
                } else {
                    setServiceAsBackground()
                }
            }

            PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.STATE_PLAYING -> {
                setServiceAsForeground(notification)
            }
        }
    }

    private fun removeNowPlayingNotification() {
        service.stopForeground(true)
    }

    /**
     * Helper method for starting the service in the foreground.
     *
     * @param notification The notification to display in the foreground.
     */
    private fun setServiceAsForeground(notification: Notification) {
        // Repeated BUFFERING/PLAYING updates are no-ops here; updateNotificationState has already
        // refreshed the notification.
        if (!isForegroundService) {
            // Starting the service first keeps it alive after clients unbind. startForeground must
            // then follow promptly, as Android requires after startForegroundService.
            ContextCompat.startForegroundService(
                service.applicationContext,
                Intent(service.applicationContext, service::class.java)
            )
            service.startForeground(notificationBuilder.notificationID, notification)

            serviceLifecycleLogger.onSetServiceAsForeground()
            isForegroundService = true
        }
    }

    private fun updateNotificationState(notification: Notification) {
        notificationManager.notify(notificationBuilder.notificationID, notification)
    }

    /**
     * Helper method for stopping the service from the foreground.
     *
     * @param removeNotification `true` if the service needs stop the foreground state
     *                           and remove the notification - `false` if the notification should
     *                           still be displayed.
     */
    private fun setServiceAsBackground(removeNotification: Boolean = false) {
        // When not in the foreground this does nothing, so removeNotification has no effect then.
        if (isForegroundService) {
            ServiceCompat.stopForeground(
                service,
                if (removeNotification) ServiceCompat.STOP_FOREGROUND_REMOVE else ServiceCompat.STOP_FOREGROUND_DETACH
            )
            serviceLifecycleLogger.onSetServiceAsBackground()
            isForegroundService = false
        }
    }

    private fun cancelNotification() {
        notificationManager.cancel(notificationBuilder.notificationID)
    }

    companion object {
        val LOG = Logger.FACTORY.create(ServiceStateController::class)
    }
}
