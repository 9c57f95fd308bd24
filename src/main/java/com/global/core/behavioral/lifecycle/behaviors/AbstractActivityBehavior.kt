/*
 * Gives activity behaviors default implementations that do nothing, so a subclass overrides only
 * the hooks it needs. Each Boolean hook returns false, which reports the result, back-press or
 * menu event as not handled.
 */
package com.global.core.behavioral.lifecycle.behaviors

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import com.global.core.behavioral.activity.IActivityBehavior
import com.global.core.behavioral.activity.IBehaviorActivity

open class AbstractActivityBehavior : AbstractLifecycleBehavior<IBehaviorActivity>(), IActivityBehavior {
    // No-op by default
    open fun <T : Any> fromAbstractLink(item: T) {
    }

    /**
     * Called with the host activity once its content view exists; empty here.
     */
    override fun onContentViewAvailable(activity: IBehaviorActivity) {
    }

    override fun onActivityResult(activity: IBehaviorActivity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }

    override fun onBackPressed(activity: IBehaviorActivity): Boolean {
        return false
    }

    override fun onCreateOptionsMenu(activity: IBehaviorActivity, menu: Menu): Boolean {
        return false
    }

    override fun onOptionsItemSelected(activity: IBehaviorActivity, item: MenuItem): Boolean {
        return false
    }
}
