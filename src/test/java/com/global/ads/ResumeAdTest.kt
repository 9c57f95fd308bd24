package com.global.ads

import android.Manifest
import android.os.Looper
import com.global.ads.startup.views.StartupAdActivity
import com.global.guacamole.storage.UserPreferences
import com.google.android.exoplayer2.ui.PlayerView
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.BuildConfig
import com.sylerio.guacamole.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The app's clock (TimeProxy) is the device's clock here, so that a test can let minutes pass. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.global.guacamole.utils.time"])
class ResumeAdTest : AppRun() {

    @Test
    fun `back in the app after a while away, the resume ad opens with the parameters of the last played station`() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = start()
        // The user listened to the station before (the app keeps the last played one).
        KoinJavaComponent.get(UserPreferences::class.java).lastPlayedStation.put(BuildConfig.DEFAULT_BRAND.name)

        // The user leaves the app: the screens that closed are gone, the main screen stops; six
        // minutes pass, longer than the station's background period.
        screens.forEach { screen ->
            if (screen.get().isFinishing) screen.pause().stop().destroy()
            else screen.pause().stop()
        }
        // Idling the main looper moves the shadow clock six minutes on, and because the time
        // package is instrumented, the app's TimeProxy sees the same jump.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        // Nothing may open while the app is in the background; the ad must wait until the app is
        // back in the foreground.
        assertTrue(shadowOf(app).nextStartedActivity == null)

        // Only the main screen comes back, through the restart, start and resume order of a real
        // return, and that return is what triggers the resume ad.
        screens.single { it.get() === main }.restart().start().resume()
        val ad = next() as StartupAdActivity
        val player = ad.findViewById<PlayerView>(R.id.player_view)!!
        // until polls until the ad's player holds a media item, because the ad tag only exists on
        // that item's ads configuration.
        val tag = until { player.player?.currentMediaItem }.playbackProperties!!.adsConfiguration!!.adTagUri.toString()
        // The iu and sz values come from the last played station's IMA config as served.
        assertTrue(tag, tag.contains("iu=/stub/"))
        assertTrue(tag, tag.contains("sz=640x480"))
    }
}
