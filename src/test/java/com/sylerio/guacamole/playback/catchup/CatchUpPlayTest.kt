package com.sylerio.guacamole.playback.catchup

import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import android.view.MotionEvent
import android.view.View
import com.global.catchup.openCatchUpEpisode
import com.global.playbar.expanded.ExpandedPlaybarActivity
import com.google.android.material.slider.Slider
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.playback.session
import com.sylerio.guacamole.playback.shown
import com.sylerio.guacamole.playback.untilState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatchUpPlayTest : AppRun() {

    @Test
    fun `a catch-up episode's play button plays the episode's file, the playbar shows the episode, and the full player's slider seeks in it`() {
        val main = start()
        openCatchUpEpisode(main)
        // The title is kept as shown on the page, so the playbar check below matches it exactly.
        val episode = until { texts(main).firstOrNull { it.startsWith("Smooth Sunrise ") } }
        tap(shown(main, R.id.playback_button))
        untilState(PlaybackStateCompat.STATE_PLAYING)
        // Its file, from the station's catch-up file server, and the episode in the mini playbar.
        server.requests.first { it.startsWith("/catchup/files/66-") }
        viewWithText(main.findViewById<View>(R.id.playbar)!!, episode)

        // In the full player, the slider dragged to 30 % of the ten-second file seeks to 3 s: the
        // device's clock stands still meanwhile (until), so the episode cannot just play up to it.
        main.findViewById<View>(R.id.playbar)!!.performClick()
        val player = next() as ExpandedPlaybarActivity
        val slider = shown(player, R.id.slider) as Slider
        // Position before the drag. The seek counts only once the position moves away from it.
        val before = session.playbackState.position
        // 30 % along the track, measured from its left end past the side padding.
        val x = slider.trackSidePadding + 0.3f * slider.trackWidth
        // Down, move and up share one time, so the drag takes no time on the emulated clock.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            slider.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, slider.height / 2f, 0))
        }
        // 30 % of 10 000 ms is 3 000 ms, accepted within 200 ms either way.
        until { session.playbackState.takeIf { it.position != before && it.position in 2_800..3_200 } }
    }
}
