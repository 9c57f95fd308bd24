/*
 * Checks that consent controls Firebase Analytics. One test accepts every consent purpose and
 * expects the app's sign_in_tapped event to reach a Firebase listener. The other gives no consent
 * and expects no events. The consent choice is cleared after each test so it does not carry over
 * into the next.
 */
package com.sylerio.guacamole.analytics

import android.app.Activity
import com.google.android.gms.measurement.AppMeasurement
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.acceptEveryPurpose
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class FirebaseAnalyticsTest : AppRun() {

    @After
    fun forgetChoice() {
        SpConsentLib.userConsent = null
    }

    /** The app's events that Firebase Analytics logs from now on, as the library tells its listeners. */
    private fun firebaseEvents() = CopyOnWriteArrayList<String>().also { events ->
        AppMeasurement.getInstance(app).registerOnMeasurementEventListener { origin, name, _, _ -> if (origin == "app") events += name }
    }

    /** In Settings the user taps Sign in, which the app logs as "sign_in_tapped". */
    private fun tapSignIn(main: Activity) {
        tap(viewWithText(main, "Settings"))
        tap(viewWithText(next(), "Sign in"))
    }

    @Test
    fun `with consent given Firebase Analytics gets the app's events`() {
        acceptEveryPurpose()
        val main = start()
        val events = firebaseEvents()
        tapSignIn(main)
        until { events.takeIf { "sign_in_tapped" in it } }
    }

    @Test
    fun `without consent Firebase Analytics gets none of the app's events`() {
        val main = start()
        val events = firebaseEvents()
        tapSignIn(main)
        // The app's other analytics (no consent asked) shows that the event was logged.
        until { ShadowLog.getLogsForTag("RudderClient").firstOrNull { "track sign_in_tapped" in it.msg } }
        // Firebase Analytics answers questions in turn: once one asked now is answered, what the app
        // gave it before has been handled.
        val asked = CompletableFuture.supplyAsync { AppMeasurementSdk.getInstance(app).getUserProperties(null, null, false) }
        until { asked.isDone.takeIf { it } }
        assertEquals(listOf<String>(), events)
    }
}
