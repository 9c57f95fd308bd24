package com.sylerio.guacamole.playback.live

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.TextView
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.playback.Served
import com.sylerio.guacamole.playback.playFirstStation
import com.sylerio.guacamole.playback.session
import com.sylerio.guacamole.playback.untilPlayed
import com.sylerio.guacamole.playback.untilState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveRadioTest : AppRun() {

    @Test
    fun `the Live Radio card follows the station's track, its play button plays the stream, and the playbar shows its track`() {
        // The served tracks end every two seconds here: the card shows the next as the server's socket tells of it.
        server.trackMs = 2_000
        val main = start()
        fun cardTrack() = main.findViewById<TextView>(R.id.current_info_text)?.text?.toString()?.takeIf { t -> Served.tracks.any { it.first == t } }
        val first = until { cardTrack() }
        until { cardTrack()?.takeIf { it != first } }
        // Then three minutes again, so that the track stays while the stream plays.
        server.trackMs = 180_000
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

    @Test
    fun `the card's play button hides while its station plays and comes back when the playbar stops it`() {
        val main = start()
        playFirstStation(main)
        val cardPlay = { main.findViewById<View>(R.id.play_button)!!.isShown }
        until { true.takeIf { !cardPlay() } }
        main.findViewById<View>(R.id.playback_layout)!!.performClick()
        untilState(PlaybackStateCompat.STATE_NONE)
        untilPlayed { true.takeIf { cardPlay() } }
    }
}
