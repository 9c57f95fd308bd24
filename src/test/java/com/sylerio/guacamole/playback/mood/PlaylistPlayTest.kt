package com.sylerio.guacamole.playback.mood

import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.newAccount
import com.sylerio.guacamole.signIn
import com.sylerio.guacamole.playback.Served
import com.sylerio.guacamole.playback.shown
import com.sylerio.guacamole.playback.untilPlayed
import com.sylerio.guacamole.playback.untilState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaylistPlayTest : AppRun() {

    @Test
    fun `a playlist's play button asks a signed-out listener to sign in, then plays its stream with its tracks in the playbar`() {
        val main = start()
        // The account exists before the sign-in gate asks for it.
        newAccount("ann@example.com", "secret1")
        // Setting the selected item switches tab, as a tap on the bar would.
        main.findViewById<BottomNavigationView>(R.id.bottom_bar)!!.selectedItemId = R.id.playlists
        until { texts(main).takeIf { "Calm Evenings" in it } }
        tap(viewWithText(main, "Calm Evenings"))
        tap(shown(main, R.id.start_stream))

        // Playlists need a signed-in listener: the gate opens, and once signed in the playlist plays.
        signIn(next(), "ann@example.com", "secret1")
        untilState(PlaybackStateCompat.STATE_PLAYING)

        // Its stream (beside the Live Radio card's video preview), with the in-audio ad parameters; its current track, from the stream's metadata.
        assertTrue(server.requests.any { it.startsWith("/streams/mood-calm?dax_platform=Android&") })
        // Any served track, in the playbar's "title - artist" form.
        untilPlayed { texts(main).takeIf { shown -> Served.tracks.any { (title, artist) -> "$title - $artist" in shown } } }
    }
}
