package com.sylerio.guacamole

import android.app.Activity
import android.os.Looper
import android.view.View
import com.global.ads.startup.views.StartupAdActivity
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A later launch shows the start-up ad (to a user who allowed the location it asks for): the user
 * watches it to its end, a second of the device's time over its blank clip. Other screens pass.
 */
fun AppRun.watchAd(screen: Activity) {
    if (screen is StartupAdActivity) until {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        screen.isFinishing.takeIf { it }
    }
}

/** The view showing [text] (see [AppRun.viewWithText]) once the screen has slid in, in a second of the device's time. */
fun AppRun.shown(activity: Activity, text: String): View {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    return viewWithText(activity, text)
}
