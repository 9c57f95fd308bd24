package com.global.core.behavioral.behaviors

import android.view.MenuItem
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior

/**
 * Treats the toolbar's up arrow as a back press, so the activity's back handling (and its
 * behaviors) decide what happens.
 */
class BackToolbarActivityBehavior : AbstractActivityBehavior() {

    override fun onOptionsItemSelected(activity: IBehaviorActivity, item: MenuItem): Boolean {
        // Other menu items are left to the other behaviors and to the activity.
        if (item.itemId != android.R.id.home) return false
        activity.compatActivity.onBackPressed()
        return true
    }
}
