package com.global.ads.inaudio

import android.os.Looper
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.acceptEveryPurpose
import com.sylerio.guacamole.ShadowAdvertisingIdClient
import com.sylerio.guacamole.playback.playFirstStation
import com.sylerio.guacamole.playback.untilPlayed
import okhttp3.HttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DaxSonarTest : AppRun() {

    @After
    fun forgetChoices() {
        // Consent and ad-tracking state are static, so they are reset after each test to keep the
        // next one from inheriting them.
        SpConsentLib.userConsent = null
        ShadowAdvertisingIdClient.limitAdTracking = false
    }

    @Test
    fun `a playing station pings the served sonar address with the listener's id, and with the zero id once ad tracking is limited`() {
        // In the consent platform's message the user accepts every purpose.
        acceptEveryPurpose()
        // Consent is given before playback starts, so the very first stream and sonar requests
        // already carry the ids.
        playFirstStation(start())

        // The served config's adverts.dax.sonar_url is this server's dax/sonar; the id is the Nielsen
        // id, which is the device's advertising id.
        assertEquals(ShadowAdvertisingIdClient.deviceId, untilPlayed { sonarIds().firstOrNull() })

        // The stream carries the listener's id, which the ad-measurement service keeps under the
        // device's advertising id, for DAX and for the Nielsen segments alike.
        assertEquals(ShadowAdvertisingIdClient.deviceId, requested("/load/")!!.queryParameter("xl8id"))
        // Only equality and non-emptiness are checked, because the listener's id is assigned by
        // the server and has no fixed value.
        val stream = requested("/streams/66")!!
        assertNotEquals("", stream.queryParameter("dax_listenerid"))
        assertEquals(stream.queryParameter("dax_listenerid"), stream.queryParameter("aw_0_1st.nmcuid"))

        // The user limits ad tracking in the device's settings: Play services then give the zero id,
        // which the next ping, two minutes on, carries as it is.
        ShadowAdvertisingIdClient.limitAdTracking = true
        // The limited flag must be set before these two minutes pass, so that the next ping
        // already reads the new id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertEquals("00000000-0000-0000-0000-000000000000", untilPlayed { sonarIds().getOrNull(1) })
    }

    @Test
    fun `without consent the stream carries no listener's id, and the listener's segments are not asked for`() {
        playFirstStation(start())
        // Without consent, both id parameters are still sent but are empty.
        val stream = untilPlayed { requested("/streams/66") }
        assertEquals("", stream.queryParameter("dax_listenerid"))
        assertEquals("", stream.queryParameter("aw_0_1st.nmcuid"))
        // A null result means the segments request to /load/ was never made at all.
        assertNull(requested("/load/"))
    }

    /** The first request to [path], one through the server as a proxy included. */
    private fun requested(path: String) = server.requests.map { HttpUrl.get(if (it.startsWith("/")) "http://stub$it" else it) }
        .firstOrNull { it.encodedPath() == path }

    /**
     * The ids come in the order the server received the pings, so index 1 is the ping that
     * followed the first.
     */
    private fun sonarIds() = server.sonarPings.map { it["id"].asString }
}
