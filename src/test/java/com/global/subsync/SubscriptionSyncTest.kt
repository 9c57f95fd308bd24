/*
 * Subscribes a signed-up user to a catch-up show, runs the app's periodic sync through
 * WorkManager's test driver, and then unsubscribes from outside the app by calling the test server
 * directly with another device's token. The next sync is expected to bring that change into the
 * app. sync() is the only way the background work runs here, and it waits both for a new
 * "/updates" request and for the work to be enqueued again, so successive calls can follow one
 * another. The row helpers search only the visible children of a shown RecyclerView.
 */
package com.global.subsync

import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.preference.PreferenceManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.global.configuration.BFF_URL
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.Proxy

/**
 * A signed-in listener subscribes to a catch-up show; the subscription stays across
 * the background syncs, and an unsubscribe made on another device reaches the app with the next
 * sync.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionSyncTest : AppRun() {

    @Test
    fun `a subscription stays across syncs and an unsubscribe made elsewhere reaches the app`() {
        val main = start()
        val account = signUp()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_bar)!!

        // Catch-up: the first station, today, its first show, then Subscribe.
        bar.selectedItemId = R.id.catchup
        click(until { firstRow(main, R.id.brands_list) })
        // The day row chosen is the one whose current-day indicator is visible, which is today.
        click(until { row(main, R.id.schedule_days) { it.findViewById<View>(R.id.current_day_indicator)?.visibility == View.VISIBLE } })
        click(until { firstRow(main, R.id.schedule_shows) })
        val button = until { main.findViewById<TextView>(R.id.subscribe_button)?.takeIf { it.isShown && it.text == "Subscribe" } }
        button.performClick()
        until { button.takeIf { it.text == "Unsubscribe" } }
        // This is a timestamp of the subscribe in whole seconds; the wait below lets the clock
        // pass it before the first sync, and the other device's token is dated 60 seconds later.
        val subscribedAt = System.currentTimeMillis() / 1000

        // The background sync runs (the sign-in token of each call is a new one), and the show stays subscribed.
        until { (System.currentTimeMillis() / 1000).takeIf { it > subscribedAt } }
        sync()
        assertEquals("Unsubscribe", button.text)

        // The listener unsubscribes on another device; the next sync brings it to this one.
        val token = "Gigya " + Base64.encodeToString(
            """{"gigyaUID":"${account.uid}","signature":"other-device","timestamp":"${subscribedAt + 60}"}""".toByteArray(), Base64.NO_WRAP)
        val base = PreferenceManager.getDefaultSharedPreferences(app).getString(BFF_URL, null)!!
        val show = "801" // the day's first show on the first station (stations.json)
        // The call goes straight to the server at the configured base, carrying the token built
        // above: Base64 without line wraps of a JSON holding the account's uid and a timestamp 60
        // seconds after the subscribe (1000 becomes 1060). Proxy.NO_PROXY makes the client connect
        // directly, and a 200 shows the server accepted the unsubscribe.
        OkHttpClient.Builder().proxy(Proxy.NO_PROXY).build().newCall(Request.Builder().url(base + "unsubscribe")
            .header("Authorization", token)
            .post(RequestBody.create(MediaType.parse("application/json"), """{"revision":"other","topic_id":"$show"}""")).build())
            .execute().use { assertEquals(200, it.code()) }
        sync()
        until { button.takeIf { it.text == "Subscribe" } }
    }

    /** The device's scheduler lets the periodic sync run: its period has passed, and the network is there. */
    private fun sync() {
        val work = WorkManager.getInstance(app)
        // single picks the one unfinished run of the unique work and fails if there is none or
        // more than one.
        val autoFetch = work.getWorkInfosForUniqueWork("AUTOFETCH_SUBSYNC").get().single { !it.state.isFinished }.id
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // Counting "/updates" requests before driving the work lets the wait below tell a new
        // request apart from earlier ones.
        val asked = server.requests.count { it == "/updates" }
        // Both the period delay and the constraints are marked met, because the test driver runs
        // periodic work only when both hold.
        driver.setPeriodDelayMet(autoFetch)
        driver.setAllConstraintsMet(autoFetch)
        // Asked, and done: the periodic work waits for its next period again.
        until { server.requests.count { it == "/updates" }.takeIf { it > asked } }
        // ENQUEUED again means the run has finished and the work waits for its next period, so a
        // later sync() can drive it anew.
        until { work.getWorkInfoById(autoFetch).get().takeIf { it.state == WorkInfo.State.ENQUEUED } }
    }

    private fun firstRow(main: android.app.Activity, list: Int) = row(main, list) { true }

    /**
     * Only the attached children of a shown list are searched, so rows off screen are not found;
     * the result stays null while the list is hidden, which keeps until waiting.
     */
    private fun row(main: android.app.Activity, list: Int, which: (View) -> Boolean): View? =
        main.findViewById<RecyclerView>(list)?.takeIf { it.isShown }?.let { rv -> (0 until rv.childCount).map(rv::getChildAt).find(which) }

    // A row is tapped where it listens for taps: itself or the first of its views that does.
    private fun click(row: View) {
        // The search is depth-first: it returns the view itself if it has a click listener, and
        // otherwise the first child subtree that holds one.
        fun listening(view: View): View? = view.takeIf { it.hasOnClickListeners() }
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listening(group.getChildAt(it)) } }
        // The !! fails the test when no view in the row listens for taps.
        listening(row)!!.performClick()
        idle()
    }
}
