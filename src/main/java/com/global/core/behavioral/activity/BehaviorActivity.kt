/*
 * Hosts pluggable behaviors that follow the activity's lifecycle and can take over its content
 * view, menu, back and result callbacks. Lifecycle events go to LifecycleBehaviorHelper, while
 * content-view, menu, back and result events walk the local behaviors list. Start-side callbacks
 * run super first and teardown-side callbacks run the helper first, so behaviors run after the
 * framework's setup and before its teardown. Only behaviors added through the IActivityBehavior
 * overload land in both places; the ILifecycleBehavior overload reaches the helper alone.
 */
package com.global.core.behavioral.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.global.core.accessibility.activity.IAccessibilityActivity
import com.global.core.accessibility.utils.AccessibilityUtils
import com.global.core.behavioral.lifecycle.ILifecycleBehavior
import com.global.core.behavioral.lifecycle.LifecycleBehaviorHelper
import com.global.guacamole.types.Mapper
import org.koin.android.ext.android.getKoin
import java.util.LinkedList

abstract class BehaviorActivity : AppCompatActivity(), IBehaviorActivity, IAccessibilityActivity {

    private val lifecycleBehaviorHelper: LifecycleBehaviorHelper<IBehaviorActivity> =
        LifecycleBehaviorHelper(this)
    /**
     * Holds only IActivityBehavior instances. LinkedList keeps insertion order, which sets the
     * order of every dispatch that walks this list.
     */
    private val behaviors: MutableList<IActivityBehavior> = LinkedList()
    override val compatActivity: AppCompatActivity
        get() = this

    /**
     * Resolved from Koin on first use. NONE mode takes no lock, so that first read must not happen
     * on two threads at once.
     */
    private val accessibilityUtils by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<AccessibilityUtils>()
    }

    fun addBehavior(behavior: ILifecycleBehavior<IBehaviorActivity>) {
        lifecycleBehaviorHelper.addBehavior(behavior)
        // The behavior is attached only after registration, so it is already in the helper when
        // onBehaviorAttached runs.
        behavior.onBehaviorAttached(this)
    }

    fun removeBehavior(behavior: ILifecycleBehavior<IBehaviorActivity>) {
        lifecycleBehaviorHelper.removeBehavior(behavior)
        behavior.onBehaviorDetached(this)
    }

    fun addBehavior(behavior: IActivityBehavior) {
        behaviors.add(behavior)
        // The cast selects the ILifecycleBehavior overload, so the behavior is also registered
        // with the helper and attached.
        addBehavior(behavior as ILifecycleBehavior<IBehaviorActivity>)
    }

    fun removeBehavior(behavior: IActivityBehavior) {
        // Removal mirrors addBehavior: the behavior leaves the local list first, then the helper,
        // and is then detached.
        behaviors.remove(behavior)
        removeBehavior(behavior as ILifecycleBehavior<IBehaviorActivity>)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleBehaviorHelper.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        lifecycleBehaviorHelper.onNewIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        lifecycleBehaviorHelper.onStart()
    }

    override fun onResume() {
        super.onResume()
        lifecycleBehaviorHelper.onResume()
    }

    override fun onPause() {
        // On pause, stop and destroy the helper runs before super, which reverses the order used
        // on the start side.
        lifecycleBehaviorHelper.onPause()
        super.onPause()
    }

    override fun onStop() {
        lifecycleBehaviorHelper.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleBehaviorHelper.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(state: Bundle) {
        super.onSaveInstanceState(state)
        lifecycleBehaviorHelper.onSaveInstanceState(state)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        lifecycleBehaviorHelper.onRestoreInstanceState(savedInstanceState)
    }

    override fun setContentView(layoutRes: Int) {
        super.setContentView(layoutRes)
        // Every setContentView overload notifies behaviors only after super, so findViewById in
        // onContentViewAvailable can see the new views.
        onContentViewAvailable()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        onContentViewAvailable()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        super.setContentView(view, params)
        onContentViewAvailable()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // any stops at the first behavior that returns true, so later behaviors never see that
        // result. super runs only when no behavior claims it.
        val handled = behaviors.any { it.onActivityResult(this, requestCode, resultCode, data) }
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Every behavior gets to contribute to the menu, regardless of earlier results.
    override fun onCreateOptionsMenu(menu: Menu): Boolean =
        behaviors.fold(super.onCreateOptionsMenu(menu)) { result, item ->
            result or item.onCreateOptionsMenu(this, menu)
        }

    override fun onBackPressed() {
        // The same first-claim rule applies here: a behavior that returns true stops the default
        // back handling, such as finishing the activity, from running.
        val handled = behaviors.any { it.onBackPressed(this) }
        if (!handled) {
            super.onBackPressed()
        }
    }

    override fun startActivity(intentFactory: Mapper<Activity, Intent>) {
        // The factory receives this activity, and the intent it builds is launched through the
        // framework startActivity.
        startActivity(intentFactory.map(this))
    }

    override fun startActivityForResult(
        intentFactory: Mapper<Activity, Intent>,
        requestCode: Int,
        bundle: Bundle?
    ) {
        startActivityForResult(intentFactory.map(this), requestCode, bundle)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when {
            // The first behavior that returns true consumes the item. Otherwise the framework
            // handler decides.
            behaviors.any { it.onOptionsItemSelected(this, item) } -> true
            else -> super.onOptionsItemSelected(item)
        }

    private fun onContentViewAvailable() {
        behaviors.forEach { it.onContentViewAvailable(this) }
    }

    override fun setTitleForAccessibility(pageTitle: Int?) {
        // A null id leaves the page title untouched.
        pageTitle?.let {
            accessibilityUtils.applyPageTitle(this, getString(pageTitle))
        }
    }


    override fun setHomeActionContentDescription(description: String?) {
        description?.let {
            supportActionBar?.setHomeActionContentDescription(description)
        }
    }

}
