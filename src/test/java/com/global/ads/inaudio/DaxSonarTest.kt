package com.global.ads.inaudio

import android.os.Looper
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.acceptEveryPurpose
import com.sylerio.guacamole.ShadowAdvertisingIdClient
import com.sylerio.guacamole.playback.playFirstStation
import com.sylerio.guacamole.playback.untilPlayed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DaxSonarTest : AppRun() {

    @After
    fun forgetChoices() {
        SpConsentLib.userConsent = null
        ShadowAdvertisingIdClient.limitAdTracking = false
    }

    @Test
    fun `a playing station pings the served sonar address with the listener's id, and with the zero id once ad tracking is limited`() {
        // In the consent platform's message the user accepts every purpose.
        acceptEveryPurpose()
        playFirstStation(start())

        // The served config's adverts.dax.sonar_url is this server's dax/sonar; the id is the Nielsen
        // id, which is the device's advertising id.
        assertEquals(ShadowAdvertisingIdClient.deviceId, untilPlayed { sonarIds().firstOrNull() })

        // The user limits ad tracking in the device's settings: Play services then give the zero id,
        // which the next ping, two minutes on, carries as it is.
        ShadowAdvertisingIdClient.limitAdTracking = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertEquals("00000000-0000-0000-0000-000000000000", untilPlayed { sonarIds().getOrNull(1) })
    }

    private fun sonarIds() = server.sonarPings.map { it["id"].asString }
}
