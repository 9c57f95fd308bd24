/*
 * Builds the media-style notification shown during audio playback. The tap target is a back stack
 * led by MainActivity, carrying a section link picked by stream type. For live video a full-screen
 * player is stacked on top of it. Transport buttons come from the update's action bitmask, and
 * each one fires a media-button PendingIntent, so taps reach the session behind sessionToken
 * through MediaButtonReceiver. The channel is created lazily before building, and the collapsed
 * view shows the first three buttons in the order they were added.
 */
package com.sylerio.guacamole.playback.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import com.global.brandhub.video.FullScreenExoPlayerActivity
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.guacamole.playback.streams.StreamType
import com.global.navigation.MainSection
import com.global.navigation.links.SectionLink
import com.global.user.models.ISignInUserModel
import com.sylerio.audioservice.service.utils.notification.NotificationBuilder
import com.sylerio.audioservice.service.utils.notification.NotificationUpdate
import com.sylerio.guacamole.R
import com.sylerio.guacamole.main.views.MainActivity
import javax.inject.Inject

/**
 * Exposes a constant notificationID of 1 and builds a new Notification on every buildNotification
 * call instead of mutating an earlier one.
 */
class AudioNotificationBuilder @Inject constructor(
    private val signInUserModel: ISignInUserModel,
    private val featuresConfigModel: IFeaturesConfigModel
) : NotificationBuilder {

    override fun buildNotification(context: Context, notificationContent: NotificationUpdate, sessionToken: MediaSessionCompat.Token): Notification {


        val ntfIntent = Intent(context, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP makes an existing MainActivity take the intent through
        // onNewIntent, clearing anything above it, rather than starting a second instance.
        ntfIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        ntfIntent.putExtra("origin", "notification")

        // When set, this intent is added after ntfIntent in the task stack, so it becomes the
        // activity the user lands on, with MainActivity beneath it for Back.
        var navigationIntent: Intent? = null

        // Each case puts a SectionLink under "navigation_intent"; a type with no case leaves
        // ntfIntent carrying only the origin extra and adds no second activity.
        when(notificationContent.streamType) {
            StreamType.LIVE -> {
                navigationIntent = ntfIntent.putExtra(
                        "navigation_intent", SectionLink(MainSection.BRANDHUB)
                )
                Intent(context, MainActivity::class.java)
            }
            StreamType.MYRADIO -> {
                navigationIntent = ntfIntent.putExtra(
                        "navigation_intent", SectionLink(MainSection.BRANDHUB)
                )
                Intent(context, MainActivity::class.java)
            }
            StreamType.PLAYLIST -> {
                ntfIntent.putExtra(
                        "navigation_intent", SectionLink(MainSection.PLAYLISTS)
                )
            }
            StreamType.PODCAST -> {
                ntfIntent.putExtra(
                    "navigation_intent", SectionLink(MainSection.PODCASTS)
                )
            }
            StreamType.CATCH_UP -> {
                ntfIntent.putExtra(
                        "navigation_intent", SectionLink(MainSection.CATCH_UP)
                )
            }
            StreamType.LIVE_VIDEO -> {
                ntfIntent.putExtra(
                        "navigation_intent", SectionLink(MainSection.BRANDHUB)
                )
                // The player is built from brand, id and title with an empty final argument, and
                // sits above MainActivity, which is already set to the BRANDHUB section.
                navigationIntent = Intent(context, FullScreenExoPlayerActivity::class.java)
                navigationIntent.putExtras(FullScreenExoPlayerActivity.bundleArguments(
                        notificationContent.brand,
                        notificationContent.id,
                        notificationContent.title,""))

            }
            else -> {}
        }


        // Using also keeps the builder chain while adding the optional second intent only when it
        // is non-null.
        val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(context)
                .addNextIntent(ntfIntent)
                .also { stackBuilder ->
                    navigationIntent?.let {
                        stackBuilder.addNextIntent(it)
                    }

                }

        // With request code 0 and FLAG_UPDATE_CURRENT, a matching existing PendingIntent keeps its
        // identity but has its extras replaced, so a tap follows the latest stream type.
        val pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)

        // initChannel runs first so that on API 26+ the channel exists before the notification is
        // posted to it.
        val notificationBuilder = NotificationCompat.Builder(context, initChannel(context))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        notificationBuilder.apply {
            setContentTitle(notificationContent.title)
            setContentText(notificationContent.subtitle)
            setLargeIcon(notificationContent.iconBitmap)
            setSmallIcon(R.drawable.ic_notification)
            setContentIntent(pendingIntent)
            // Tapping opens the app without removing the notification; swiping it away fires the
            // delete broadcast from createDeleteIntent.
            setAutoCancel(false)
            setDeleteIntent(createDeleteIntent(context))
            setOngoing(isOngoing(notificationContent.playbackState))
        }

        // Buttons are added in a fixed order: rewind, play, pause, stop, skip, fast-forward.
        // Moving these blocks changes which buttons fit the compact view. For example, actions =
        // PLAY|STOP|FAST_FORWARD with no skip gives play, stop and fast-forward at indices 0, 1
        // and 2.
        if (notificationContent.actions and PlaybackStateCompat.ACTION_REWIND != 0L) {
            addMediaAction(context, notificationBuilder, R.drawable.ic_notification_seek_back_10, R.string.skip_back, PlaybackStateCompat.ACTION_REWIND)
        }
        if (notificationContent.actions and PlaybackStateCompat.ACTION_PLAY != 0L) {
            addMediaAction(context, notificationBuilder, R.drawable.ic_notification_play, R.string.play, PlaybackStateCompat.ACTION_PLAY)
        }
        // Pause is left out for LIVE, PLAYLIST and LIVE_VIDEO even when the bitmask allows it, so
        // those streams offer stop instead if STOP is set.
        if (notificationContent.actions and PlaybackStateCompat.ACTION_PAUSE != 0L && !listOf(
                        StreamType.LIVE,
                        StreamType.PLAYLIST,
                        StreamType.LIVE_VIDEO
                ).contains(notificationContent.streamType)) {
            addMediaAction(context, notificationBuilder, R.drawable.ic_notification_pause, R.string.pause, PlaybackStateCompat.ACTION_PAUSE)
        }
        if (notificationContent.actions and PlaybackStateCompat.ACTION_STOP != 0L) {
            addMediaAction(context, notificationBuilder, R.drawable.ic_notification_stop, R.string.stop, PlaybackStateCompat.ACTION_STOP)
        }
        // Skip depends on a custom action named CUSTOM_ACTION_SKIP_TO_NEXT, not on the bitmask,
        // and is held back while the sign-in gate applies. The button itself sends the standard
        // ACTION_SKIP_TO_NEXT.
        if (
                notificationContent.customActions.any {
                    it.action == "CUSTOM_ACTION_SKIP_TO_NEXT" } &&
                !signInUserModel.shouldShowSignInGate()
        ) {
            addMediaAction(context, notificationBuilder, R.drawable.ic_notification_skip, R.string.skip, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
        }
        if (notificationContent.actions and PlaybackStateCompat.ACTION_FAST_FORWARD != 0L) {
            addMediaAction(context, notificationBuilder, R.drawable.ic_notification_seek_forward_30, R.string.skip_forward, PlaybackStateCompat.ACTION_FAST_FORWARD)
        }

        val mediaStyle = MediaStyle()
        // With no actions, no compact indices are set; with five, the compact view still gets only
        // 0, 1 and 2.
        when (notificationBuilder.mActions.size) {
            1 -> mediaStyle.setShowActionsInCompactView(0)
            2 -> mediaStyle.setShowActionsInCompactView(0, 1)
            in 3..Int.MAX_VALUE -> mediaStyle.setShowActionsInCompactView(0, 1, 2)
        }
        with(notificationBuilder) {
            // Attaching the session token links the notification to the media session.
            setStyle(mediaStyle.setMediaSession(sessionToken))
        }

        return notificationBuilder.build()
    }

    /**
     * Message notifications in MessageNotificationHandler use id 2, so the two kinds do not
     * replace each other.
     */
    override val notificationID = NOTIFICATION_ID

    /**
     * Returns false for PAUSED, NONE and STOPPED, so the notification can be dismissed only then;
     * any other state, such as PLAYING or BUFFERING, gives true.
     */
    private fun isOngoing(@PlaybackStateCompat.State state: Int): Boolean {
        return !listOf(
                PlaybackStateCompat.STATE_PAUSED,
                PlaybackStateCompat.STATE_NONE,
                PlaybackStateCompat.STATE_STOPPED
        ).contains(state) && (state != PlaybackStateCompat.STATE_PLAYING || state != PlaybackStateCompat.STATE_BUFFERING)
    }

    private fun addMediaAction(context: Context, notificationBuilder: NotificationCompat.Builder, icon: Int, title: Int, action: Long) {
        notificationBuilder.addAction(NotificationCompat.Action(
                icon,
                context.getString(title),
                createMediaControlIntent(context, action)
        ))
    }

    /**
     * The null check means the channel settings below take effect only on first creation; later
     * calls just return the id.
     */
    private fun initChannel(context: Context): String {
        val channelId = "com.thisisaim.smoothradio.audio"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (notificationManager.getNotificationChannel(channelId) == null) {
                val name = "Now Playing"
                val mChannel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT)
                mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                mChannel.enableVibration(false)
                // No sound and no vibration keep frequent playback updates silent at default
                // importance.
                mChannel.setSound(null, null)
                mChannel.setShowBadge(false)
                notificationManager.createNotificationChannel(mChannel)
            }
        }
        return channelId
    }

    /**
     * Wraps a PlaybackStateCompat action as a media button event delivered through
     * MediaButtonReceiver.
     */
    private fun createMediaControlIntent(context: Context, action: Long) =
            MediaButtonReceiver.buildMediaButtonPendingIntent(context, action)

    /**
     * setPackage keeps the broadcast inside this app. With request code 0 and FLAG_CANCEL_CURRENT,
     * each build cancels the previous delete intent, so only the newest one is valid.
     */
    fun createDeleteIntent(context: Context): PendingIntent {
        return PendingIntent.getBroadcast(
                context,
                0,
                Intent(ACTION)
                        .setPackage(context.packageName)
                        .putExtra(DISMISS_ACTION_KEY, true),
                PendingIntent.FLAG_CANCEL_CURRENT
        )
    }

    companion object {
        private const val NOTIFICATION_ID = 1
        private const val ACTION = "com.global.player.notification"
        private const val DISMISS_ACTION_KEY = "dismissAction"
    }
}
