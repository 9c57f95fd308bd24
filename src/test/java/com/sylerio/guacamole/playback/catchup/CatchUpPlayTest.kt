package com.sylerio.guacamole.playback.catchup

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import com.global.catchup.openCatchUpEpisode
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.playback.shown
import com.sylerio.guacamole.playback.untilState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatchUpPlayTest : AppRun() {

    @Test
    fun `a catch-up episode's play button plays the episode's file, and the playbar shows the episode`() {
        val main = start()
        openCatchUpEpisode(main)
        val episode = until { texts(main).firstOrNull { it.startsWith("Smooth Sunrise ") } }
        tap(shown(main, R.id.playback_button))
        untilState(PlaybackStateCompat.STATE_PLAYING)
        // Its file, from the station's catch-up file server, and the episode in the mini playbar.
        server.requests.first { it.startsWith("/catchup/files/66-") }
        viewWithText(main.findViewById<View>(R.id.playbar)!!, episode)
    }
}
