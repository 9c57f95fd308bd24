package com.sylerio.guacamole.playback

import android.app.Activity
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import com.google.gson.JsonParser
import com.sylerio.audioservice.client.MediaSessionConnection
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.main.views.MainActivity
import com.sylerio.stubserver.StubServer
import org.koin.core.context.KoinContextHandler
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * [AppRun.until] while audio plays: the player's own thread waits on the emulated clock, which
 * Robolectric moves only when told, so here it keeps up with real time, as a device's does.
 */
fun <T> AppRun.untilPlayed(answer: () -> T?): T {
    // Real time of the previous poll. Each poll moves the emulated clock by the real time passed
    // since then.
    var last = System.nanoTime()
    return until {
        val now = System.nanoTime()
        // For example, 50 ms of real time between two polls moves the main looper's clock by 50
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last))
        last = now
        answer()
    }
}

/** The app's connection to its audio service's media session. */
val session get() = KoinContextHandler.get().get<MediaSessionConnection>()

/**
 * A null playback state counts as not there yet, so it keeps waiting.
 */
fun AppRun.untilState(state: Int) = untilPlayed { session.playbackState?.takeIf { it.state == state } }

/** Presses play on the Live Radio tab's first station card, and waits until it plays. */
fun AppRun.playFirstStation(main: MainActivity) {
    // The button must be shown, not just present, before it is clicked.
    until { main.findViewById<View>(R.id.play_button)?.takeIf { it.isShown } }.performClick()
    untilState(PlaybackStateCompat.STATE_PLAYING)
}

fun AppRun.shown(activity: Activity, id: Int): View = until { activity.findViewById<View>(id)?.takeIf { it.isShown } }

/** The served data: tracks as "title - artist", and a brand's show titles. */
object Served {
    /**
     * Read once, on first use of Served. The !! throws if the resource is missing.
     */
    private val data = JsonParser.parseString(StubServer::class.java.getResource("/stubserver/stations.json")!!.readText()).asJsonObject
    val tracks = data["tracks"].asJsonArray.map { it.asJsonObject }.map { it["title"].asString to it["artist"].asString }
    /**
     * first throws if no brand has that name.
     */
    fun shows(brand: String) = data["brands"].asJsonArray.map { it.asJsonObject }.first { it["name"].asString == brand }["shows"]
        .asJsonArray.map { it.asJsonObject["title"].asString }
}
