/*
 * Plays a podcast episode from its page. It opens the Podcasts tab, a show and an episode, presses
 * play, and waits for the session to play and for a podcast audio file to be requested. It then
 * lets two seconds play, pauses from the mini playbar, and reads the saved position back from
 * IEpisodePlayerModel.
 */
package com.sylerio.guacamole.playback.podcast

import android.support.v4.media.session.PlaybackStateCompat
import com.global.guacamole.storage.db.IEpisodePlayerModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.playback.session
import com.sylerio.guacamole.playback.shown
import com.sylerio.guacamole.playback.untilPlayed
import com.sylerio.guacamole.playback.untilState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PodcastEpisodeTest : AppRun() {

    @Test
    fun `a podcast episode plays from its page, and where it was paused is saved`() {
        val main = start()
        main.findViewById<BottomNavigationView>(R.id.bottom_bar)!!.selectedItemId = R.id.podcasts
        tap(viewWithText(main, "The Quiet Hour"))
        tap(viewWithText(main, "The first piano"))
        tap(shown(main, R.id.play_button))
        untilState(PlaybackStateCompat.STATE_PLAYING)
        assertTrue(server.requests.any { it.startsWith("/podcasts/audio/") })

        // The mini playbar shows the episode; it pauses there once two seconds have played.
        viewWithText(main, "The first piano")
        // Positions are in milliseconds, so 2000 means two seconds have played. untilPlayed lets
        // the player's clock advance while the test waits.
        untilPlayed { session.playbackState.takeIf { it.position >= 2000 } }
        tap(shown(main, R.id.playback_layout))
        untilState(PlaybackStateCompat.STATE_PAUSED)

        // The episode's position was saved as it played, within the episode.
        val positions = KoinContextHandler.get().get<IEpisodePlayerModel>()
        // Waits until a saved position for episode p1e2 exists and its progress lies between 1000
        // ms and the duration. orElse(null) keeps the wait going while nothing is saved, and a
        // position of zero or one at the very end fails the check.
        untilPlayed { positions.getEpisodePositionObservable("p1e2").blockingFirst().orElse(null)?.takeIf { it.progress in 1000 until it.duration } }
    }
}
