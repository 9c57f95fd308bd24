package com.global.user

import android.Manifest
import android.app.Activity
import com.global.user.views.signin.SignInActivity
import com.global.userconsent.ui.UserConsentActivity
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.main.views.SplashActivity
import com.sylerio.guacamole.watchAd
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInGateTest : AppRun() {

    @Test
    fun `after the free visits the gate must be passed, declining closes the app, signing in with email and password lets the user in`() {
        // The start-up ad asks for the location, which this user allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        start()
        existingAccount("ann@example.com", "secret1")

        // The served config gives five free visits: each later launch shows the start-up ad, then
        // encourages signing in, and the user says not now.
        val gates = mutableListOf<List<String>>()
        repeat(5) {
            launch { screen ->
                watchAd(screen)
                if (screen is SignInActivity) {
                    gates += texts(screen)
                    viewWithText(screen, "Not now").performClick()
                }
                false
            }
        }
        gates.forEach { shown ->
            listOf("Save your favourite shows", "Create account", "Sign in", "Not now").forEach { assertTrue("$it in $shown", it in shown) }
        }

        // The sixth: no ad, a gate that cannot be closed; leaving it closes the app.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var gate: Activity
        while (true) {
            gate = next()
            if (gate !is UserConsentActivity) break
            until { gate.isFinishing.takeIf { it } }
            shadowOf(splash).receiveResult(gate.intent, shadowOf(gate).resultCode, shadowOf(gate).resultIntent)
        }
        gate as SignInActivity
        assertFalse(texts(gate).toString(), "Close" in texts(gate) || "Not now" in texts(gate))
        gate.onBackPressed()
        assertTrue(gate.isFinishing)
        shadowOf(splash).receiveResult(gate.intent, shadowOf(gate).resultCode, shadowOf(gate).resultIntent)
        idle()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)

        // Next time the user signs in there with email and password: a wrong password is refused,
        // the right one lets the user in.
        launch { screen ->
            if (screen is SignInActivity) {
                signInWithEmail(screen, "ann@example.com", "wrong1")
                until { texts(screen).takeIf { "Incorrect email or password" in it } }
                assertFalse(screen.isFinishing)
                signInWithEmail(screen, "ann@example.com", "secret1")
            }
            false
        }
        // Signed in, the app opens with no gate.
        launch { screen -> watchAd(screen); assertFalse(screen is SignInActivity); false }
    }
}
