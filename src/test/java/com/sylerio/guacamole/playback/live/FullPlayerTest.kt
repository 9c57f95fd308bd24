package com.sylerio.guacamole.playback.live

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import com.global.playbar.expanded.ExpandedPlaybarActivity
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.playback.Served
import com.sylerio.guacamole.playback.playFirstStation
import com.sylerio.guacamole.playback.session
import com.sylerio.guacamole.playback.untilPlayed
import com.sylerio.guacamole.playback.untilState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FullPlayerTest : AppRun() {

    @Test
    fun `the mini playbar opens the full player, which shows the station, its show and track, and stops and plays it`() {
        val main = start()
        playFirstStation(main)
        main.findViewById<View>(R.id.playbar)!!.performClick()
        val player = next() as ExpandedPlaybarActivity

        // The station, the show on air (from its schedule) and the current track (from the stream).
        // (What plays may change as the stream's own track info comes: the player follows it.)
        val shown = untilPlayed {
            // A missing or empty title means the stream's track info has not come yet.
            val track = session.nowPlaying?.description?.takeIf { !it.title.isNullOrEmpty() }
            // Title, subtitle and one of Smooth's show titles must all be on screen at the same
            // poll.
            texts(player).takeIf { track != null && "${track.title}" in it && "${track.subtitle}" in it && it.any(Served.shows("Smooth")::contains) }
        }
        // The texts are the failure message, so a failure lists what was on screen.
        assertTrue(shown.toString(), "Live on Smooth" in shown)
        // No Cast device is found on this host (ShadowCastContext), so the cast button stays hidden.
        assertFalse(player.findViewById<View>(R.id.cast_button)!!.isShown)

        // A live stream does not pause: its play button stops it, and plays it again.
        val button = player.findViewById<View>(R.id.play_button)!!
        button.performClick()
        // STATE_NONE, not PAUSED, because a live stream is stopped.
        untilState(PlaybackStateCompat.STATE_NONE)
        button.performClick()
        // The same button, clicked again, plays the stream.
        untilState(PlaybackStateCompat.STATE_PLAYING)
    }
}
