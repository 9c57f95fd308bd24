/*
 * Posts a high-priority notification for each message the bus emits while messageBus.subscribed is
 * false. start() begins listening and stop() ends it. Calling start() again disposes the previous
 * subscription first, so at most one is active. Every message uses notification id 2, so a new
 * message replaces the previous one instead of stacking.
 */
package com.sylerio.guacamole.playback.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.global.guacamole.messages.IMessageBus
import com.sylerio.guacamole.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables

class MessageNotificationHandler (
    private val context: Context,
    private val messageBus: IMessageBus
) {

    private val notificationManager = NotificationManagerCompat.from(context)
    /**
     * Starts as an empty disposable so that stop(), or the dispose at the top of start(), works
     * before any subscription exists.
     */
    private var notificationSubscription = Disposables.empty()

    fun start() {
        notificationSubscription.dispose()
        // The subscribed flag is checked for each message as it arrives, not once at subscription
        // time.
        notificationSubscription = CompositeDisposable(
                messageBus.messagesObservable
                        .filter { !messageBus.subscribed }
                        .subscribe { message ->
                            val notificationBuilder = NotificationCompat.Builder(this.context, initChannel())
                                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                    .setPriority(NotificationCompat.PRIORITY_MAX)
                                    .setSmallIcon(R.drawable.ic_notification)
                                    .setContentTitle(context.getString(R.string.app_name))
                                    .setContentText(message.title)
                                    .setAutoCancel(true)
                                    .setOngoing(false)
                            // 2 is the id used for message notifications
                            notificationManager.notify(2, notificationBuilder.build())
                        },
        )
    }

    /**
     * Unlike the playback channel, this one uses high importance and shows a badge. It is named
     * after the app and created only once.
     */
    private fun initChannel(): String {
        val channelId = "com.thisisaim.smoothradio.messages"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (notificationManager.getNotificationChannel(channelId) == null) {
                val name = context.getString(R.string.app_name)
                val mChannel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH)
                mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                mChannel.setShowBadge(true)
                notificationManager.createNotificationChannel(mChannel)
            }
        }
        return channelId
    }


    fun stop() {
        notificationSubscription.dispose()
    }
}
