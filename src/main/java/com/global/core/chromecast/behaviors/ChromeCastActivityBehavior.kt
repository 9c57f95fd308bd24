package com.global.core.chromecast.behaviors

import android.app.Activity
import androidx.mediarouter.app.MediaRouteButton
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.google.android.gms.cast.framework.CastButtonFactory

/**
 * Wires the activity's cast button (a MediaRouteButton with the given id) to the Cast framework
 * once the content view is set.
 */
class ChromeCastActivityBehavior(private val activity: Activity, private val castButtonId: Int) : AbstractActivityBehavior() {

    override fun onContentViewAvailable(activity: IBehaviorActivity) {
        // With no button of that id, casting is simply left unwired, with no error.
        activity.findViewById<MediaRouteButton>(castButtonId)?.let {
            // Uses the Activity given to the constructor, not the behavior host.
            CastButtonFactory.setUpMediaRouteButton(this.activity, it)
        }
    }
}
