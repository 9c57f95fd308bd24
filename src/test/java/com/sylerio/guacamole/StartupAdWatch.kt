package com.sylerio.guacamole

import android.app.Activity
import android.os.Looper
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
