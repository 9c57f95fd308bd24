package com.sylerio.guacamole.playback.live

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import com.global.playbar.expanded.ExpandedPlaybarActivity
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.newAccount
import com.sylerio.guacamole.signIn
import com.sylerio.guacamole.playback.playFirstStation
import com.sylerio.guacamole.playback.shown
import com.sylerio.guacamole.playback.untilPlayed
import com.sylerio.guacamole.playback.untilState
import com.sylerio.guacamole.settings.SettingsActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HdAudioTest : AppRun() {

    @Test
    fun `a signed-in listener's HD button switches the live stream to the station's HD address`() {
        val main = start()
        // The listener signs in from Settings, and comes back.
        newAccount("ann@example.com", "secret1")
        shadowOf(main).clickMenuItem(R.id.settings)
        val settings = next() as SettingsActivity
        tap(shown(settings, R.id.sign_in))
        signIn(next(), "ann@example.com", "secret1")
        // Back to the main screen, where the first station card is.
        back()
        playFirstStation(main)
        main.findViewById<View>(R.id.playbar)!!.performClick()
        val player = next() as ExpandedPlaybarActivity
        // The station serves an HD stream, so the full player offers HD; it asks for the stream again
        // at the HD address, with the listener's HD authorisation, and plays on.
        shown(player, R.id.hd_audio).performClick()
        // Waits with the clock running, so the player keeps going while the new request is
        // awaited. The prefix fixes station 66, the HD quality and an hdauth value.
        untilPlayed { server.requests.firstOrNull { it.startsWith("/streams/66?quality=hd&hdauth=") } }
        // After the switch the stream must play again.
        untilState(PlaybackStateCompat.STATE_PLAYING)
    }
}
