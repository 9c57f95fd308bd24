package com.sylerio.guacamole.playback.mood

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import com.global.user.views.signin.SignInActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.playback.Served
import com.sylerio.guacamole.playback.makeAccount
import com.sylerio.guacamole.playback.shown
import com.sylerio.guacamole.playback.signIn
import com.sylerio.guacamole.playback.untilPlayed
import com.sylerio.guacamole.playback.untilState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaylistPlayTest : AppRun() {

    @Test
    fun `a playlist's play button asks a signed-out listener to sign in, then plays its stream with its tracks in the playbar`() {
        makeAccount()
        val main = start()
        main.findViewById<BottomNavigationView>(R.id.bottom_bar)!!.selectedItemId = R.id.playlists
        until { texts(main).takeIf { "Calm Evenings" in it } }
        generateSequence(viewWithText(main, "Calm Evenings")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shown(main, R.id.start_stream).performClick()

        // Playlists need a signed-in listener: the gate opens, and once signed in the playlist plays.
        val intent = until { shadowOf(app).nextStartedActivity }
        val gate = open(intent) as SignInActivity
        signIn(gate)
        shadowOf(main).receiveResult(intent, shadowOf(gate).resultCode, shadowOf(gate).resultIntent)
        untilState(PlaybackStateCompat.STATE_PLAYING)

        // Its stream, with the in-audio ad parameters; its current track, from the stream's metadata.
        val stream = server.requests.map { it.path }.first { it.startsWith("/streams/") }
        assertTrue(stream, stream.startsWith("/streams/mood-calm?dax_platform=Android&"))
        untilPlayed { texts(main).takeIf { shown -> Served.tracks.any { (title, artist) -> "$title - $artist" in shown } } }
    }
}
