package com.sylerio.guacamole

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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

/** A finger on [view]: the view takes the click, or the part of it that listens, or the row that holds it. */
fun AppRun.press(view: View) {
    fun inside(v: View): View? = v.takeIf { it.hasOnClickListeners() }
        ?: (v as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { inside(group.getChildAt(it)) } }
    (inside(view) ?: generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }).performClick()
    idle()
}

/** The view showing [text] (see [AppRun.viewWithText]), waited for as the device's time passes: screens slide in. */
fun AppRun.shown(activity: Activity, text: String): View = until {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    runCatching { viewWithText(activity, text) }.getOrNull()
}
