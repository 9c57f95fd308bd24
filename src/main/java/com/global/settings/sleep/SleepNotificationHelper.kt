/*
 * Runs a sleep timer that counts down once per second, shows the remaining time in an ongoing
 * notification, and stops audio through the stream multiplexer when the count reaches zero.
 * startCountdown starts an Rx interval; each tick computes the remaining seconds, publishes true
 * on a BehaviorSubject and reposts the notification. onDestroy disposes the interval, publishes
 * false and cancels the notification. The notification's Cancel and Add buttons send intents to
 * AudioService with action codes that handleAction maps to onDestroy or to adding five minutes,
 * and secondsAdded is the shared state that lets added time lengthen a running countdown.
 */
package com.global.settings.sleep

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.brand.BrandResourcesProvider
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.settings.R
import com.sylerio.audioservice.notification.SleepNotificationBuilder
import com.sylerio.audioservice.service.AudioService
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class SleepNotificationHelper(
    private val context: Context,
    private val streamMultiplexer: IStreamMultiplexer,
    private val brandResourcesProvider: BrandResourcesProvider,
    private val schedulers: SchedulersProvider
) : SleepNotificationBuilder {

    /**
     * The running interval, or null when no countdown is active, so stopTimer can be called any
     * number of times.
     */
    private var timerSubscription: Disposable? = null
    /**
     * The map step reads this on every tick, so added time takes effect at the next emission.
     */
    private var secondsAdded = 0

    private var notificationManager: NotificationManagerCompat = NotificationManagerCompat
        .from(context)

    /**
     * Starts as false, so subscribers see an inactive timer before any countdown begins.
     */
    private val timerActive: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * @param seconds Amount of time to count down.
     */
    override fun startCountdown(seconds: Int) {
        // Cleared so time added to a previous countdown is not carried over; stopCountdown then
        // disposes any earlier interval and clears its notification.
        secondsAdded = 0
        stopCountdown()
        // Ticks 0, 1, 2 and so on, starting at once. Remaining time is seconds + secondsAdded -
        // tick: for example, 600 seconds with one addition at tick 100 gives 600 + 300 - 100 =
        // 800. takeWhile ends the stream at 0, so 3 seconds emits 3, 2 and 1, then completes,
        // which stops audio and tears everything down.
        timerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .map { seconds + secondsAdded - it.toInt() }
            .takeWhile { it > 0 }
            .doOnComplete {
                stopStream()
                onDestroy()
            }
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.main)
            .subscribe {
                // Sent on every tick; distinctUntilChanged in isTimerActiveObservable hides the
                // repeats.
                timerActive.onNext(true)
                updateNotification(it)
            }
    }

    /**
     * Listener method to indicate that the timer can stop.
     */
    override fun stopCountdown() {
        onDestroy()
    }
    
    override fun onDestroy() {
        // Disposed first so that no later tick can repost the notification after it is cancelled.
        stopTimer()
        timerActive.onNext(false)
        notificationManager.cancel(KEY_SLEEP_NOTIFICATION)
    }

    override fun handleAction(actionKey: Int) {
        // Any code other than the two defined actions is ignored.
        when (actionKey) {
            CANCEL_ACTION -> onDestroy()
            ADD_TIME_ACTION -> addTime(FIVE_MINUTES)
        }
    }

    /**
     * The BehaviorSubject gives each new subscriber the current state right away.
     */
    override val isTimerActiveObservable: Observable<Boolean> get() =
        timerActive.distinctUntilChanged()

    /**
     * @param seconds The amount of seconds to add to the countdown
     */
    private fun addTime(seconds: Int) {
        secondsAdded = secondsAdded.plus(seconds)
    }

    /**
     * Stops timer if it is active.
     */
    private fun stopTimer() {
        timerSubscription?.let {
            it.dispose()
            timerSubscription = null
        }
    }

    private fun updateNotification(countdownSeconds: Int) {
        val intentCancel = Intent(context, AudioService::class.java)
            .apply {
                action = "com.global.player.sleep.action"
                putExtra(AudioService.EXTRA_ACTION, CANCEL_ACTION)
            }

        val intentAdd = Intent(context, AudioService::class.java)
            .apply {
                action = "com.global.player.sleep.action"
                putExtra(AudioService.EXTRA_ACTION, ADD_TIME_ACTION)
            }

        // Different request codes keep the two PendingIntents apart. The two intents differ only
        // in extras, so with a shared code they would match, and FLAG_UPDATE_CURRENT would
        // overwrite one with the other.
        val piCancel = PendingIntent.getService(context, 0,
            intentCancel, PendingIntent.FLAG_UPDATE_CURRENT)
        val piAdd = PendingIntent.getService(context, 1, intentAdd,
            PendingIntent.FLAG_UPDATE_CURRENT)

        // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds; the hours format is
        // used only when hours is above zero.
        val hours = countdownSeconds / 3600
        val mins = (countdownSeconds / 60) % 60
        val secs = countdownSeconds.rem(60)

        // Called on every tick, but the channel is created only the first time.
        val channelId = initChannel()
        // Marked ongoing and not auto-cancelled so it stays until the timer ends; if it is
        // dismissed anyway, it fires the same intent as Cancel.
        val notification = NotificationCompat.Builder(context, channelId)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentTitle(context.getString(R.string.sleep_timer_title))
            .setContentText(if (hours > 0) context.getString(
                R.string.sleep_timer_subtitle_with_hours, hours, mins, secs) else context.getString(R.string.sleep_timer_subtitle, mins, secs))
            .setSmallIcon(brandResourcesProvider.notificationIcon)
            .setAutoCancel(false)
            .setOngoing(true)
            .addAction(R.drawable.ic_action_cancel, context.getString(android.R.string.cancel), piCancel)
            .addAction(R.drawable.ic_action_add, context.getString(R.string.sleep_timer_add), piAdd)
            .setDeleteIntent(piCancel)
            .build()

        // Reusing the same ID replaces the previous tick's notification instead of adding another.
        notificationManager.notify(KEY_SLEEP_NOTIFICATION, notification)
    }

    private fun initChannel(): String {
        val channelId = brandResourcesProvider.applicationId + ".sleep"

        // Notification channels exist only from Android O (API 26); on older versions the ID is
        // returned without creating a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

            // Creates the channel if it doesn't exist yet
            if (notificationManager != null && notificationManager.getNotificationChannel(channelId) == null) {
                // Silent, with no vibration and no badge. Android keeps a channel's sound and
                // importance once it exists, so changes here would not apply to a channel already
                // on the device.
                NotificationChannel(channelId, "Sleep timer", NotificationManager.IMPORTANCE_DEFAULT).let {
                    it.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    it.enableVibration(false)
                    it.setSound(null, null)
                    it.setShowBadge(false)
                    notificationManager.createNotificationChannel(it)
                }
            }
        }

        return channelId
    }

    private fun stopStream() {
        streamMultiplexer.stopAudio()
    }

    companion object {
        /**
         * In seconds, the same unit as secondsAdded.
         */
        private const val FIVE_MINUTES = 300

        private const val CANCEL_ACTION = 1
        private const val ADD_TIME_ACTION = 2

        /**
         * Notification ID shared by notify and cancel.
         */
        private const val KEY_SLEEP_NOTIFICATION = 4
    }
}
