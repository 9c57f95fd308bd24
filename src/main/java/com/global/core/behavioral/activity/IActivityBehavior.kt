package com.global.core.behavioral.activity

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import com.global.core.behavioral.lifecycle.ILifecycleBehavior

/**
 * A behavior that also gets the activity's content, result, back and menu events. The Boolean
 * callbacks return true when they handled the event.
 */
interface IActivityBehavior : ILifecycleBehavior<IBehaviorActivity> {
    /**
     * Runs once the host has set its content view. Views looked up before this may not exist yet.
     */
    fun onContentViewAvailable(activity: IBehaviorActivity)

    /**
     * requestCode is the one passed to startActivityForResult. data is null when the result
     * carries no Intent.
     */
    fun onActivityResult(activity: IBehaviorActivity, requestCode: Int, resultCode: Int, data: Intent?): Boolean

    fun onBackPressed(activity: IBehaviorActivity): Boolean

    fun onCreateOptionsMenu(activity: IBehaviorActivity, menu: Menu): Boolean

    fun onOptionsItemSelected(activity: IBehaviorActivity, item: MenuItem): Boolean
}
