package com.sylerio.guacamole.playback.live

import android.view.View
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.playback.Served
import com.sylerio.guacamole.playback.playFirstStation
import com.sylerio.guacamole.playback.session
import com.sylerio.guacamole.playback.untilPlayed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveRadioTest : AppRun() {

    @Test
    fun `the Live Radio card's play button plays the station's stream, and the playbar shows its track`() {
        val main = start()
        playFirstStation(main)

        // The station's stream was asked for at its served address, with the in-audio ad parameters.
        val stream = server.requests.first { it.startsWith("/streams/66?") }
        assertTrue(stream, stream.startsWith("/streams/66?dax_platform=Android&"))

        // The current track, from the stream's own metadata, in the mini playbar under the station.
        val playbar = main.findViewById<View>(R.id.playbar)!!
        // (Until the stream's track info comes, the session may show what the station's data says is on.)
        val track = untilPlayed { session.nowPlaying?.description?.title?.toString()?.let { title -> Served.tracks.firstOrNull { it.first == title } } }
        untilPlayed { texts(main).takeIf { "${track.first} - ${track.second}" in it } }
        assertTrue(playbar.isShown)
        assertTrue(texts(main).toString(), "Live on Smooth" in texts(main))
    }
}
