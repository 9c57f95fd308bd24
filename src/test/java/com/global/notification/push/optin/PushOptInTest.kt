/*
 * Drives a second launch past the start-up ad and the sign-in prompt, starts the station playing,
 * accepts the notification offer, and then reads the station's settings to find the push switch
 * on. The offer follows playback, so these steps must run in this order.
 */
package com.global.notification.push.optin

import android.Manifest
import android.view.View
import android.widget.CompoundButton
import com.global.user.views.signin.SignInActivity
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.relaunch
import com.sylerio.guacamole.watchAd
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushOptInTest : AppRun() {

    @Test
    fun `on the second launch playing the station offers its notifications, and opting in turns them on`() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        start()
        // The block returns false for every screen; watchAd deals with the ad screen and "Not now"
        // dismisses the sign-in prompt, so neither is left in front of the main screen that
        // relaunch returns.
        val main = relaunch { screen ->
            watchAd(screen)
            if (screen is SignInActivity) tap(viewWithText(screen, "Not now"))
            false
        }
        tap(until { main.findViewById<View>(R.id.play_button) })

        // A few seconds into the station the offer opens.
        val optIn = next() as PushOptInMainActivity
        tap(viewWithText(optIn, "Notify me"))
        // takeIf turns false into null, so the wait lasts until the offer screen is finishing;
        // back() then returns to the main screen.
        until { optIn.isFinishing.takeIf { it } }
        back()

        // The station's settings show its notifications on.
        tap(viewWithText(main, "Settings"))
        tap(viewWithText(next().findViewById<View>(R.id.recycler_view)!!, "Smooth"))
        assertTrue((viewWithText(next(), "Push notifications") as CompoundButton).isChecked)
    }
}
