/*
 * Lets a dialog-capable fragment host pluggable behaviors and forwards its lifecycle callbacks to
 * them. State events (create through destroy, plus save and restore) go through the lifecycle
 * helper. View, menu and attach/detach events go directly to the fragment-behavior list. On the
 * way up, super runs first; on the way down, behaviors run before super, so they always see the
 * fragment still in its earlier state.
 */
package com.global.core.behavioral.fragment

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.global.core.accessibility.utils.AccessibilityUtils
import com.global.core.behavioral.lifecycle.ILifecycleBehavior
import com.global.core.behavioral.lifecycle.LifecycleBehaviorHelper
import org.koin.android.ext.android.inject
import java.util.LinkedList

open class BehaviorFragment : DialogFragment(), IBehaviorFragment {
    private val mLifecycleBehaviorHelper = LifecycleBehaviorHelper<IBehaviorFragment>(this)
    /**
     * Holds only IFragmentBehavior instances, so behaviors added as plain lifecycle behaviors
     * never receive view, menu or attach callbacks.
     */
    private val mBehaviors = LinkedList<IFragmentBehavior>()

    private val accessibilityUtils by inject<AccessibilityUtils>()

    /**
     * Registers with the helper first, then tells the behavior it is attached; removal mirrors
     * this order.
     */
    fun addBehavior(behavior: ILifecycleBehavior<IBehaviorFragment>) {
        mLifecycleBehaviorHelper.addBehavior(behavior)
        behavior.onBehaviorAttached(this)
    }

    fun removeBehavior(behavior: ILifecycleBehavior<IBehaviorFragment>) {
        mLifecycleBehaviorHelper.removeBehavior(behavior)
        behavior.onBehaviorDetached(this)
    }

    /**
     * Puts the behavior in both the fragment list and the helper. The cast makes Kotlin pick the
     * lifecycle overload instead of calling this method again.
     */
    fun addBehavior(behavior: IFragmentBehavior) {
        mBehaviors.add(behavior)
        addBehavior(behavior as ILifecycleBehavior<IBehaviorFragment>)
    }

    fun removeBehavior(behavior: IFragmentBehavior) {
        mBehaviors.remove(behavior)
        removeBehavior(behavior as ILifecycleBehavior<IBehaviorFragment>)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLifecycleBehaviorHelper.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        mLifecycleBehaviorHelper.onStart()
    }

    override fun onResume() {
        super.onResume()
        mLifecycleBehaviorHelper.onResume()
    }

    /**
     * Behaviors are notified before super so they act while the fragment is not yet paused,
     * stopped or destroyed.
     */
    override fun onPause() {
        mLifecycleBehaviorHelper.onPause()
        super.onPause()
    }

    override fun onStop() {
        mLifecycleBehaviorHelper.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        mLifecycleBehaviorHelper.onDestroy()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBehaviors.forEach { it.onViewCreated(this) }
    }

    override fun onDestroyView() {
        mBehaviors.forEach { it.onDestroyView(this) }
        super.onDestroyView()
    }

    /**
     * Runs after super so behaviors add their entries to the bundle the fragment has already
     * filled.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        mLifecycleBehaviorHelper.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // A null bundle means there is no earlier state, so behaviors are not asked to restore.
        if (savedInstanceState != null) {
            mLifecycleBehaviorHelper.onRestoreInstanceState(savedInstanceState)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        mBehaviors.forEach { it.onCreateOptionsMenu(this, menu, inflater) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // any stops at the first behavior that returns true, so later behaviors and super are
        // skipped; super runs only when none handles the item.
        return mBehaviors.any { it.onOptionsItemSelected(this, item) } || super.onOptionsItemSelected(item)
    }

    override fun getFragment(): Fragment {
        return this
    }

    /**
     * Requires attachment to an AppCompatActivity, otherwise the cast throws; a missing action bar
     * makes this a no-op.
     */
    override fun setActionBarTitle(title: String) {
        (activity as AppCompatActivity).supportActionBar?.title = title
    }

    override fun setBackButton(enabled: Boolean) {
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    override fun invalidateOptionsMenu() {
        // The safe call makes this a no-op while detached.
        activity?.invalidateOptionsMenu()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mBehaviors.forEach { it.onAttach(this) }

    }

    override fun onDetach() {
        mBehaviors.forEach { it.onDetach(this) }
        super.onDetach()
    }
}
