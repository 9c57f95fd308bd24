/*
 * Opens the settings from the main menu, picks the station's row, and checks each legal link. For
 * each one it verifies the VIEW intent the app starts, then fetches that URL to see the server
 * answer 200 with a page headed by the link's path segment. textIn finds the shown label, and
 * rowOf walks up from it through its parents to the first one with a click listener, which is the
 * row that gets clicked.
 */
package com.sylerio.guacamole.settings

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.global.configuration.BFF_URL
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.Proxy

/** A station's settings list its legal links, and each opens its page. */
@RunWith(RobolectricTestRunner::class)
class BrandLegalLinksTest : AppRun() {

    @Test
    fun `a station's privacy and terms links open their pages`() {
        val main = start()
        shadowOf(main).clickMenuItem(R.id.settings)
        val settings = next()
        // The station's row in the settings list (the toolbar may carry the same name).
        until { textIn(settings.findViewById<View>(R.id.recycler_view)!!, "Smooth")?.let(::rowOf) }.performClick()
        val station = next()
        assertTrue(station is BrandSettingsActivity)

        val base = PreferenceManager.getDefaultSharedPreferences(app).getString(BFF_URL, null)!!
        val client = OkHttpClient.Builder().proxy(Proxy.NO_PROXY).build()
        // Each pair maps a row's label to the last segment of its page, so "terms" gives
        // "${base}web/terms".
        for ((title, page) in listOf("Privacy policy" to "privacy-policy", "Terms and conditions" to "terms")) {
            until { textIn(station.findViewById<View>(R.id.recycler_view)!!, title)?.let(::rowOf) }.performClick()
            // The wait ends when nextStartedActivity returns the intent that the click started.
            val opened = until { shadowOf(app).nextStartedActivity }
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("${base}web/$page", opened.dataString)
            client.newCall(Request.Builder().url(opened.dataString!!).build()).execute().use {
                assertEquals(200, it.code())
                assertTrue(it.body()!!.string().contains("<h1>$page</h1>"))
            }
        }
    }

    /**
     * Only shown views count, so a hidden view with the same text is never matched; the search is
     * depth-first and returns the first exact match, or null.
     */
    private fun textIn(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textIn(view.getChildAt(it), text) }
        else -> null
    }

    // The list row that holds a view: the one with a click listener.
    private fun rowOf(view: View): View? = generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
}
