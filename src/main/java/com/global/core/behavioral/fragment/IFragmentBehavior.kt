package com.global.core.behavioral.fragment

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.global.core.behavioral.lifecycle.ILifecycleBehavior

/**
 * A behavior that also gets the fragment's attach, view and menu callbacks. The menu callbacks
 * return true when they handled the event.
 */
interface IFragmentBehavior : ILifecycleBehavior<IBehaviorFragment> {
    /**
     * Defaults do nothing, so a behavior overrides only the callbacks it needs.
     */
    fun onAttach(behaviorFragment: IBehaviorFragment) {}

    fun onViewCreated(behaviorFragment: IBehaviorFragment) {}

    /**
     * The fragment's view is gone after this. Drop any view found in onViewCreated.
     */
    fun onDestroyView(behaviorFragment: IBehaviorFragment) {}

    fun onDetach(behaviorFragment: IBehaviorFragment) {}

    /**
     * Returns false by default, leaving the menu to the fragment and other behaviors.
     */
    fun onCreateOptionsMenu(behaviorFragment: IBehaviorFragment, menu: Menu, inflater: MenuInflater): Boolean = false

    fun onOptionsItemSelected(behaviorFragment: IBehaviorFragment, item: MenuItem): Boolean = false
}
