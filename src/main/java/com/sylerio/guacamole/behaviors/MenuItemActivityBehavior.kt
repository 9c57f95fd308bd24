/*
 * Base behavior that makes one options-menu item, chosen by the constructor id, visible and passes
 * its clicks to the subclass's onClick.
 */
package com.sylerio.guacamole.behaviors

import android.view.Menu
import android.view.MenuItem
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior

abstract class MenuItemActivityBehavior(private val mId: Int) : AbstractActivityBehavior() {

    override fun onBehaviorAttached(lifecycleable: IBehaviorActivity) {
        // Invalidating makes the activity rebuild its menu, so onCreateOptionsMenu runs again.
        invalidateMenu(lifecycleable)
    }

    override fun onBehaviorDetached(lifecycleable: IBehaviorActivity) {
        invalidateMenu(lifecycleable)
    }

    override fun onCreateOptionsMenu(activity: IBehaviorActivity, menu: Menu): Boolean {
        val menuItem = menu.findItem(mId)
        menuItem.isVisible = true
        return true
    }

    protected abstract fun onClick(activity: IBehaviorActivity)

    override fun onOptionsItemSelected(activity: IBehaviorActivity, item: MenuItem): Boolean {
        if (item.itemId == mId) {
            onClick(activity)
            return true
        }
        // Returning false for other ids leaves them to other handlers.
        return false
    }

    private fun invalidateMenu(lifecycleable: IBehaviorActivity) {
        val activity = lifecycleable.compatActivity
        // Without a window there is no menu to rebuild, so invalidation is skipped.
        if (activity.window != null) {
            activity.invalidateOptionsMenu()
        }
    }
}
