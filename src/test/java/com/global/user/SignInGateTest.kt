/*
 * Follows one user across launches. Five relaunches each show the ad and a sign-in prompt that can
 * be dismissed. The sixth launch, from the splash, shows a prompt that cannot be closed, and a
 * back press there ends the app. A later launch signs in with a wrong and then the right password,
 * after which no prompt appears. The number of free visits comes from the served configuration, so
 * the repeat count must match it.
 */
package com.global.user

import android.Manifest
import android.widget.EditText
import com.global.user.views.signin.SignInActivity
import com.global.userconsent.ui.UserConsentActivity
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.main.views.SplashActivity
import com.sylerio.guacamole.leaveApp
import com.sylerio.guacamole.newAccount
import com.sylerio.guacamole.relaunch
import com.sylerio.guacamole.signIn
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
        newAccount("ann@example.com", "secret1")

        // The served config gives five free visits: each later launch shows the start-up ad, then
        // encourages signing in, and the user says not now.
        val gates = mutableListOf<List<String>>()
        // Five relaunches use up the free visits; each prompt's texts are kept and checked after
        // the loop.
        repeat(5) {
            relaunch { screen ->
                watchAd(screen)
                if (screen is SignInActivity) {
                    gates += texts(screen)
                    tap(viewWithText(screen, "Not now"))
                }
                false
            }
        }
        gates.forEach { shown ->
            listOf("Save your favourite shows", "Create account", "Sign in", "Not now").forEach { assertTrue("$it in $shown", it in shown) }
        }

        // The sixth: no ad, a gate that cannot be closed; leaving it closes the app.
        leaveApp()
        // A plain splash launch with no extras makes the sixth visit, built after leaveApp.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().also { screens += it }.get()
        var gate = next()
        // Consent screens may come before the gate; each one is waited on until it is finishing,
        // then backed out of before the next screen is taken.
        while (gate is UserConsentActivity) {
            until { gate.isFinishing.takeIf { it } }
            back()
            gate = next()
        }
        gate as SignInActivity
        // Neither "Close" nor "Not now" may appear; on failure the message lists the screen's
        // texts.
        assertFalse(texts(gate).toString(), "Close" in texts(gate) || "Not now" in texts(gate))
        back()
        // Back on the gate must finish the splash and start no other screen, which is how the app
        // closing shows up here.
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)

        // Next time the user signs in there with email and password: a wrong password is refused,
        // the right one lets the user in.
        relaunch { screen ->
            if (screen is SignInActivity) {
                screen.findViewById<EditText>(R.id.email_input)!!.setText("ann@example.com")
                screen.findViewById<EditText>(R.id.password_input)!!.setText("wrong1")
                tap(screen.findViewById(R.id.sign_in)!!)
                until { texts(screen).takeIf { "Incorrect email or password" in it } }
                // The refused attempt leaves the sign-in screen open, so signIn carries on with
                // the same screen.
                assertFalse(screen.isFinishing)
                signIn(screen, "ann@example.com", "secret1")
            }
            screen is SignInActivity
        }
        // Signed in, the app opens with no gate.
        relaunch { screen -> watchAd(screen); assertFalse(screen is SignInActivity); false }
    }
}
