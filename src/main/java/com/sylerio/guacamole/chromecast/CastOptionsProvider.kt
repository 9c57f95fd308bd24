/*
 * Supplies the Cast framework's configuration: the receiver application id from string resources,
 * media intents routed to GlobalMediaIntentReceiver, and a notification with play/pause toggle and
 * stop-casting buttons that opens MainActivity when tapped.
 */
package com.sylerio.guacamole.chromecast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.sylerio.audioservice.service.utils.GlobalMediaIntentReceiver
import com.sylerio.guacamole.R
import com.sylerio.guacamole.main.views.MainActivity

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        val buttonActions = listOf(
            MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
            MediaIntentReceiver.ACTION_STOP_CASTING
        )
        // These indices point into buttonActions, so both the toggle (0) and stop-casting (1)
        // buttons also show in the compact notification view.
        val compatActionsIndices = intArrayOf(0, 1)
        val notificationOptions = NotificationOptions.Builder()
            .setActions(buttonActions, compatActionsIndices)
            .setTargetActivityClassName(MainActivity::class.java.name)
            .build()
        val mediaOptions = CastMediaOptions.Builder()
            .setMediaIntentReceiverClassName(GlobalMediaIntentReceiver::class.java.name)
            .setNotificationOptions(notificationOptions)
            .build()
        // Because of setStopReceiverApplicationWhenEndingSession(true), ending a session also
        // stops the receiver app on the Cast device.
        return CastOptions.Builder()
            .setReceiverApplicationId(context.getString(R.string.chromecast_app_id))
            .setCastMediaOptions(mediaOptions)
            .setStopReceiverApplicationWhenEndingSession(true)
            .build()
    }

    /**
     * Returning null registers no session providers beyond the default Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}
