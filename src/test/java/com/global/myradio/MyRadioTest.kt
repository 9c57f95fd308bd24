/*
 * Plays a live station as a UK listener, then skips into My Radio. The test accepts the compliance
 * dialog, after checking that its terms link opens the terms page. It then checks that the
 * server's My Radio stream was requested and that the rows agree with what the media session
 * plays. Last it sends like, dislike and skip and waits until the server has recorded all three.
 * Every control is found only when it is shown and enabled.
 */
package com.global.myradio

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.global.myradio.views.MyRadioFragment
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.playback.Served
import com.sylerio.guacamole.playback.session
import com.sylerio.guacamole.playback.untilPlayed
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * With this machine standing in for a UK listener (the server's ip-check), skip on a live
 * station leaves live for My Radio: its compliance dialog, then its stream from the server's My
 * Radio service, whose like, dislike and skip reach the server.
 */
@RunWith(RobolectricTestRunner::class)
class MyRadioTest : AppRun() {

    @Test
    fun `live skip opens My Radio, and its controls reach the server`() {
        // The country is set before the app starts, so its first ip check already sees GB.
        server.country = "GB"
        val main = start()
        signUp()
        until { shown(main.window.decorView, R.id.play_button) }.performClick()
        until { shown(main.window.decorView, R.id.skip)?.takeIf { it.isEnabled } }.performClick()

        // The wait takes the newest dialog, and only once it is showing.
        val compliance = until { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // Its terms of use link opens the station's terms-of-use page.
        compliance.findViewById<View>(R.id.myradio_compliance_terms)!!.performClick()
        // The terms link is recognised only by the started activity's data ending in
        // /web/terms-of-use.
        until { shadowOf(app).nextStartedActivity?.takeIf { it.dataString.orEmpty().endsWith("/web/terms-of-use") } }
        compliance.findViewById<View>(R.id.myradio_compliance_accept)!!.performClick()
        // The stream is recognised by a request path starting with /streams/myradio-.
        until { server.requests.firstOrNull { it.startsWith("/streams/myradio-") } }
        until { main.supportFragmentManager.fragments.firstOrNull { it is MyRadioFragment && it.isResumed } }
        show(main)

        // The first row shows the playing track's title and artist, the next row the next track's
        // (the served tracks in turn).
        val rows = main.findViewById<RecyclerView>(R.id.track_list_view)!!
        // Gives the row's title and artist text as a pair, or null while that row isn't laid out
        // or shown. Text that is missing reads as the string "null".
        fun row(position: Int) = rows.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.isShown }
            ?.let { "${it.findViewById<TextView>(R.id.title)?.text}" to "${it.findViewById<TextView>(R.id.artist)?.text}" }
        // The playing track must be one of the served tracks and must match the first row.
        val playing = untilPlayed { session.nowPlaying?.description?.let { "${it.title}" to "${it.subtitle}" }?.takeIf { it in Served.tracks && it == row(0) } }
        // The next row wraps to the start. With three served tracks, for example, a playing track
        // at index 2 expects index (2 + 1) % 3 = 0.
        until { row(1)?.takeIf { it == Served.tracks[(Served.tracks.indexOf(playing) + 1) % Served.tracks.size] } }

        // Like, dislike, then skip: each is reported to the server with the next poll.
        for (control in listOf(R.id.track_like_vote_up, R.id.track_like_vote_down)) {
            // Each vote waits until its button is shown and enabled before it is clicked.
            until { shown(main.window.decorView, control)?.takeIf { it.isEnabled } }.performClick()
        }
        until { shown(main.window.decorView, R.id.skip)?.takeIf { it.isEnabled } }.performClick()
        // containsAll ignores order and extra events, so the three may arrive in any order.
        until { server.myRadioEvents.takeIf { it.containsAll(listOf("THUMB_UP", "THUMB_DOWN", "SKIP")) } }
    }

    /**
     * Depth-first search that skips hidden subtrees and returns the first shown view with the id.
     */
    private fun shown(view: View, id: Int): View? = when {
        !view.isShown -> null
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), id) }
        else -> null
    }
}
