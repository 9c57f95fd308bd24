package com.global.userconsent

import android.Manifest
import android.os.Looper
import android.view.View
import com.facebook.FacebookSdk
import com.global.ads.startup.views.StartupAdActivity
import com.global.userconsent.repository.CachedConsentRepository
import com.global.userconsent.vendors.AppsFlyer
import com.global.userconsent.vendors.Facebook
import com.global.userconsent.vendors.GoogleAdvertisingProducts
import com.global.user.views.signin.SignInActivity
import com.google.android.exoplayer2.ui.PlayerView
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.acceptEveryPurpose
import com.sylerio.guacamole.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UserConsentTest : AppRun() {

    @After
    fun forgetChoice() {
        // The consent library keeps the user's choice in a static field, which outlives the test's
        // app. Clearing it means the next test starts with no choice made.
        SpConsentLib.userConsent = null
    }

    @Test
    fun `consent given closes the consent screen, the SDKs start with it, and the next launch shows the start-up ad with it`() {
        // In the consent platform's message the user accepts every purpose, Google's ads included.
        val choice = acceptEveryPurpose()
        // The start-up ad asks for the location, which the user allowed before.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        start()
        val consents = KoinJavaComponent.get(CachedConsentRepository::class.java)
        // takeIf turns false into null, which until takes as "not yet". So this waits until all
        // three vendors have consent.
        until { consents.hasConsent(setOf(Facebook, AppsFlyer, GoogleAdvertisingProducts)).takeIf { it } }
        assertTrue(FacebookSdk.getAutoLogAppEventsEnabled())

        // The next launch starts (AppsFlyer now runs), and its start-up ad carries the user's consent;
        // the user dismisses the sign-in encouragement that follows.
        var adTag: String? = null
        launch { screen ->
            if (screen is SignInActivity) until { screen.findViewById<View>(R.id.dismiss) }.performClick()
            if (screen is StartupAdActivity) {
                val player = screen.findViewById<PlayerView>(R.id.player_view)!!
                adTag = until { player.player?.currentMediaItem }.playbackProperties!!.adsConfiguration!!.adTagUri.toString()
                // The player keeps the device's clock: it runs as that moves on, until the screen
                // closes as with no ad (the IMA stand-in loads none).
                until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); screen.isFinishing.takeIf { it } }
            }
            // False lets launch go on as usual: it waits for the screen to finish, then goes back
            // to the splash.
            false
        }
        val tag = adTag!!
        assertTrue(tag, tag.contains("iu=/stub/"))
        assertTrue(tag, tag.contains("sz=640x480"))
        assertTrue(tag, tag.contains("npa=0"))
        // The consent string sits in a percent-encoded inner parameter, so its "=" shows as %3D.
        assertTrue(tag, tag.contains("gdpr_consent%3D$choice"))
    }
}
