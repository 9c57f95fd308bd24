package com.sylerio.guacamole

import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import com.sylerio.stubserver.StubServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start as a first-time user meets it: GuacamoleApplication, then SplashActivity and
 * each screen it routes to, up to MainActivity's Live Radio tab, with the stub server as the app's
 * servers. Prints the visible texts of each screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppRun() {

    @Test
    fun `a first start reaches the Live Radio tab listing the served stations`() {
        // The stations the server was given: its brands, by name.
        val served = JsonParser.parseString(StubServer::class.java.getResource("/stubserver/stations.json")!!.readText())
            .asJsonObject["brands"].asJsonArray.map { it.asJsonObject["name"].asString }

        // The names come from the same stations.json the stub server serves, so the expected
        // stations change with that file.
        val main = start()
        // The Live Radio tab's station logos come with the served data.
        until { texts(main).takeIf { shown -> served.any { listed(it, shown) } } }
        // Printed only once a served station is on screen, so the output shows the loaded tab
        // rather than its placeholder.
        show(main)

        // The logo carousel shows five stations at a time: a swipe of the station pager brings the next in.
        val pager = main.findViewById<ViewPager>(R.id.brand_body_pager)!!
        // Texts are gathered across pages, since each page of the carousel shows only some of the
        // stations.
        val shown = texts(main).toMutableSet()
        // One swipe per station is always enough to pass every page; swipes past the last page
        // leave the pager on its last item.
        repeat(served.size) {
            pager.currentItem += 1
            idle()
            shown += texts(main)
        }
        // On failure the message names the missing station and every text that was seen.
        served.forEach { assertTrue("$it in $shown", listed(it, shown)) }
    }

    // A station is listed by its name, or by its logo, which is described by the app's brand name for it.
    private fun listed(name: String, shown: Collection<String>) =
        shown.any { it == name || it == "[${name.uppercase().replace(' ', '_')}]" }
}
