/*
 * Once the content view exists, installs the toolbar found by id as the support action bar and
 * turns on its up arrow.
 */
package com.global.core.behavioral.behaviors

import androidx.appcompat.widget.Toolbar
import com.global.core.R
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior

class CanBackActivityBehavior @JvmOverloads constructor(
        private val mToolbarId: Int = R.id.toolbar
) : AbstractActivityBehavior() {

    override fun onContentViewAvailable(activity: IBehaviorActivity) {
        val toolbar = activity.findViewById<Toolbar>(mToolbarId)
        activity.compatActivity.setSupportActionBar(toolbar)
        activity.compatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

}
