/*
 * Holds shared navigation helpers for the catch-up tests and checks the schedule and
 * subscriptions. openCatchUpEpisode walks the Catch up tab down to an episode's detail fragment,
 * and downloadCatchUpEpisode adds a new account and the sign-in that the download asks for. The
 * tests find everything by its visible text and wait with blocks that give null until the screen
 * is ready. The second test also reads the shadow DownloadManager to see the download that a
 * subscription triggers, then changes the automatic-download settings.
 */
package com.global.catchup

import android.app.DownloadManager
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.global.catchup.views.episodedetail.CatchUpEpisodeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.main.views.MainActivity
import com.sylerio.guacamole.newAccount
import com.sylerio.guacamole.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/** From the Catch up tab: Smooth, one of its past days, then that day's first episode (Smooth Sunrise). */
fun AppRun.openCatchUpEpisode(main: MainActivity) {
    // Selecting the item switches the tab just as a tap on the bar would.
    main.findViewById<BottomNavigationView>(R.id.bottom_bar)!!.selectedItemId = R.id.catchup
    until { texts(main).takeIf { "[Smooth]" in it } }
    tap(viewWithText(main, "[Smooth]"))
    // The days run from a week ago to tomorrow, today a few rows down: the second one is past, and
    // its episodes are days away from expiring (a week-old one expires in the day).
    tap(until { main.findViewById<RecyclerView>(R.id.schedule_days)?.getChildAt(1) })
    tap(until { main.findViewById<RecyclerView>(R.id.schedule_shows)?.getChildAt(0) })
    // The helper ends only once the episode detail fragment is in the container.
    until { main.supportFragmentManager.findFragmentById(R.id.fragment_container) as? CatchUpEpisodeFragment }
}

/**
 * A new listener downloads that episode: the download asks for sign-in first, and once signed in it
 * starts. Gives the episode's title.
 */
fun AppRun.downloadCatchUpEpisode(main: MainActivity): String {
    // The account exists before the download is tapped, so the sign-in screen that opens can use
    // it.
    newAccount("ann@example.com", "secret1")
    openCatchUpEpisode(main)
    // The trailing space matches the episode's title but not the bare show name "Smooth Sunrise".
    val title = until { texts(main).firstOrNull { it.startsWith("Smooth Sunrise ") } }
    tap(until { main.findViewById<View>(R.id.download_button)?.takeIf { it.isEnabled } })
    // next() gives the sign-in screen that the tapped download opened.
    signIn(next(), "ann@example.com", "secret1")
    return title
}

@RunWith(RobolectricTestRunner::class)
class CatchUpTest : AppRun() {

    @Test
    fun `the catch-up schedule lists a station's days and a day's episodes, and an episode opens`() {
        val main = start()
        main.findViewById<BottomNavigationView>(R.id.bottom_bar)!!.selectedItemId = R.id.catchup
        until { texts(main).takeIf { "[Smooth]" in it } }
        // Each station's label must be on screen for its lookup to succeed.
        for (station in listOf("[Smooth]", "[Heart]", "[Gold]")) viewWithText(main, station)
        tap(viewWithText(main, "[Smooth]"))
        // Each day row is named by its weekday.
        val weekdays = DayOfWeek.values().map { it.getDisplayName(TextStyle.FULL, Locale.UK) }
        // The wait goes on until more than two day rows are laid out, so the loop below checks
        // several of them.
        val days = until { main.findViewById<RecyclerView>(R.id.schedule_days)?.takeIf { it.childCount > 2 } }
        // Each laid-out row must contain a full weekday name in UK English.
        for (row in 0 until days.childCount) assertTrue(texts(days.getChildAt(row)).any { it in weekdays })

        tap(days.getChildAt(0))
        // The wait needs both the episode title and its 06:00 - 10:00 slot, so a half-bound row
        // doesn't pass.
        until { texts(main).takeIf { shown -> shown.any { it.startsWith("Smooth Sunrise ") } && "06:00 - 10:00" in shown } }
        val episode = texts(main).first { it.startsWith("Smooth Sunrise ") }
        tap(viewWithText(main, episode))
        until { main.supportFragmentManager.findFragmentById(R.id.fragment_container) as? CatchUpEpisodeFragment }
        until { texts(main).takeIf { episode in it } }
    }

    @Test
    fun `a subscribed show's new episode is downloaded, and its automatic downloads switch off`() {
        val main = start()
        newAccount("ann@example.com", "secret1")
        openCatchUpEpisode(main)
        // Subscribing asks for sign-in first.
        tap(viewWithText(main, "Subscribe"))
        signIn(next(), "ann@example.com", "secret1")
        // The tap is made only if the button still reads Subscribe, so a subscription already made
        // by the sign-in is left as it is.
        if ("Unsubscribe" !in texts(main)) tap(viewWithText(main, "Subscribe"))
        until { texts(main).takeIf { "Unsubscribe" in it } }

        // Automatic downloads are on for every show from the start: the show's newest episode came
        // with the subscription, and its file is asked of the download manager.
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Exactly one request must be enqueued: the subscription's newest episode.
        val request = shadowOf(until { downloads.takeIf { it.requestCount == 1 } }.getRequest(0))
        val file = request.uri.lastPathSegment!!
        // Smooth Sunrise (801) on Smooth's first station (66), of the day it last aired.
        assertTrue(file, Regex("66-\\d{8}-801").matches(file))
        // The URI path is checked in full, so the file must be served at /catchup/files/ and
        // nowhere else.
        assertEquals("/catchup/files/$file", request.uri.path)
        // Its local file, in the app's shared-storage folder, is named after the episode's link.
        assertEquals(File(app.getExternalFilesDir(null), "catchup/episodes/$file").path, request.destination.path)

        // The settings list the show, switched on; switched off, no show is left on, nor the "all" switch.
        tap(viewWithText(main, "Settings"))
        tap(viewWithText(next(), "Automatic downloads"))
        val autoDownloads = next()
        // Each cast needs the view that carries the text to be the switch itself.
        val all = viewWithText(autoDownloads, "All catch up shows") as CompoundButton
        val show = viewWithText(autoDownloads, "Smooth Sunrise") as CompoundButton
        assertTrue(all.isChecked && show.isChecked)
        tap(show)
        // The switch is looked up again on each poll, so the wait reads the row as it is now, not
        // a view held from before the tap.
        until { (viewWithText(autoDownloads, "All catch up shows") as CompoundButton).takeIf { !it.isChecked } }
        assertFalse((viewWithText(autoDownloads, "Smooth Sunrise") as CompoundButton).isChecked)
    }
}
