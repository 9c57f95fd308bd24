package com.sylerio.guacamole.playback.live

import android.app.Notification
import android.app.NotificationManager
import android.support.v4.media.session.PlaybackStateCompat
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.playback.playFirstStation
import com.sylerio.guacamole.playback.session
import com.sylerio.guacamole.playback.untilPlayed
import com.sylerio.guacamole.playback.untilState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaNotificationTest : AppRun() {

    @Test
    fun `a playing station has a media notification with its track, whose buttons stop and play it`() {
        val main = start()
        playFirstStation(main)

        // The audio service shows what plays: the current track and its artist, with a stop button.
        // (What plays may change as the stream's own track info comes: the notification follows it.)
        val playing = untilPlayed {
            val track = session.nowPlaying?.description?.takeIf { !it.title.isNullOrEmpty() }
            // Title and text must both match the session's current track, so a notification for an
            // earlier track is passed over.
            notification()?.takeIf { track != null && it.extras.getString(Notification.EXTRA_TITLE) == "${track.title}" &&
                it.extras.getString(Notification.EXTRA_TEXT) == "${track.subtitle}" }
        }
        // A live stream offers only Stop, with no pause.
        assertEquals(listOf("Stop"), playing.actions.map { "${it.title}" })

        // Its buttons are media buttons, which reach the station's session: stop, then play again.
        playing.actions.single().actionIntent.send()
        untilState(PlaybackStateCompat.STATE_NONE)
        // After the stop the notification stays, but its one action becomes Play.
        val stopped = untilPlayed { notification()?.takeIf { it.actions.map { a -> "${a.title}" } == listOf("Play") } }
        stopped.actions.single().actionIntent.send()
        untilState(PlaybackStateCompat.STATE_PLAYING)
    }

    /**
     * Null when there is no notification or more than one, so the waits keep polling.
     */
    private fun notification() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.singleOrNull()
}
