/*
 * Runs the whole app under Robolectric and follows the live video from the station card's tile to
 * the full-screen player. Each step waits on a block that gives null until its condition holds.
 * Playback is checked twice: once through the player views' state, and once through the
 * multiplexer taken from Koin, which must hold a live video identifier whose id is the expected
 * URL.
 */
package com.global.brandhub.video

import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import com.global.configuration.BFF_URL
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.identifiers.LiveVideoStreamIdentifier
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.playback.untilPlayed
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner

/**
 * The station that the server has live on video shows the video tile on its Live Radio card,
 * whose preview plays the live video; the tile opens the full-screen player, which plays it through
 * the app's playback.
 */
@RunWith(RobolectricTestRunner::class)
class LiveVideoTest : AppRun() {

    @Test
    fun `a station live on video shows its tile, which plays a preview and opens the full-screen player playing the video`() {
        val main = start()
        // Only a view that is on screen counts; a tile with that id inside a hidden parent is
        // never found.
        val tile = until { shown(main.window.decorView, R.id.video_tile_layout) }
        untilPlayed { playing(tile.findViewById(R.id.live_video_player_preview)) }
        tile.performClick()
        val screen = next()
        assertEquals(FullScreenExoPlayerActivity::class.java, screen.javaClass)

        // The full-screen player hands the station's live video to the app's playback, and shows its player playing it.
        val url = PreferenceManager.getDefaultSharedPreferences(app).getString(BFF_URL, null) + "video/66.m3u8"
        val playback = KoinContextHandler.get().get<IStreamMultiplexer>()
        // The safe cast with takeIf gives null while the multiplexer holds any other kind of
        // stream or another id, so the wait lasts until this exact video is handed over.
        until { (playback.streamIdentifier as? LiveVideoStreamIdentifier)?.takeIf { it.id == url } }
        untilPlayed { playing(screen.findViewById(R.id.player_view)) }
    }

    // Under Robolectric no codec decodes the frames: the view's player tells that it is ready and plays.
    private fun playing(view: PlayerView?) = view?.player?.takeIf { it.playbackState == Player.STATE_READY && it.isPlaying }

    /**
     * Depth-first search that stops at any view that isn't shown and returns the first match in
     * child order.
     */
    private fun shown(view: View, id: Int): View? = when {
        !view.isShown -> null
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), id) }
        else -> null
    }
}
