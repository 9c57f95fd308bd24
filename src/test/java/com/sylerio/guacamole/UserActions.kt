package com.sylerio.guacamole

import android.app.Activity
import android.os.Looper
import android.view.View
import com.global.ads.startup.views.StartupAdActivity
import com.global.userconsent.vendors.GoogleAdvertisingProducts
import com.iabtcf.encoder.TCStringEncoder
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sylerio.guacamole.main.views.MainActivity
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.Instant

/**
 * A later launch shows the start-up ad (to a user who allowed the location it asks for): the user
 * watches it to its end, a second of the device's time over its blank clip. Other screens pass.
 */
fun AppRun.watchAd(screen: Activity) {
    // Any screen other than the start-up ad returns at once, with no time passed.
    if (screen is StartupAdActivity) until {
        // Each round moves the device clock 100 ms, so the ad's timers and its end can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        screen.isFinishing.takeIf { it }
    }
}

/** The view showing [text] (see [AppRun.viewWithText]) once the screen has slid in, in a second of the device's time. */
fun AppRun.shown(activity: Activity, text: String): View {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    return viewWithText(activity, text)
}

/** The user backs out of the app: its screens close. */
fun AppRun.leaveApp() {
    // Closed from the top screen down, as backing out does; each one is finished before its
    // lifecycle is taken down.
    screens.asReversed().forEach { screen -> screen.get().finish(); screen.pause().stop().destroy() }
    // Cleared, so the next launch tracks only its own screens.
    screens.clear()
    idle()
}

/** The user backs out of the app, then opens it again from the launcher (see [AppRun.launch]). */
fun AppRun.relaunch(onScreen: (Activity) -> Boolean = { false }): MainActivity {
    leaveApp()
    return launch(onScreen)
}

/** In the consent platform's message the user accepts every purpose, Google's ads included: the choice it reports. */
fun acceptEveryPurpose(): String = TCStringEncoder.newBuilder().version(2).created(Instant.now()).lastUpdated(Instant.now())
    .cmpId(2).consentLanguage("EN").vendorListVersion(1)
    .apply { (1..10).forEach { addPurposesConsent(it) } }
    .addVendorConsent(GoogleAdvertisingProducts.id).encode()
    .also { SpConsentLib.userConsent = it }
