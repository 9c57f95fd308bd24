package com.global.brandhub.video

import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import com.global.configuration.BFF_URL
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.identifiers.LiveVideoStreamIdentifier
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner

/**
 * J15: the station that the server has live on video shows the video tile on its Live Radio card;
 * the tile opens the full-screen player, which plays the live video through the app's playback,
 * and the server gets the stream's request.
 */
@RunWith(RobolectricTestRunner::class)
class LiveVideoTest : AppRun() {

    @Test
    fun `a station live on video shows its tile, and the full-screen player asks the server for the stream`() {
        val main = start()
        val tile = until { shown(main.window.decorView, R.id.video_tile_layout) }
        val asked = server.requests.count { it == "/video/66.m3u8" }
        tile.performClick()
        assertEquals(FullScreenExoPlayerActivity::class.java, next().javaClass)

        // The full-screen player hands the station's live video to the app's playback, which asks the server for it.
        val url = PreferenceManager.getDefaultSharedPreferences(app).getString(BFF_URL, null) + "video/66.m3u8"
        val playback = KoinContextHandler.get().get<IStreamMultiplexer>()
        until { (playback.streamIdentifier as? LiveVideoStreamIdentifier)?.takeIf { it.id == url } }
        until { server.requests.count { it == "/video/66.m3u8" }.takeIf { it > asked } }
    }

    private fun shown(view: View, id: Int): View? = when {
        !view.isShown -> null
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), id) }
        else -> null
    }
}
