/*
 * Base for behaviors that own one options-menu item identified by mId: creation turns on the
 * fragment's options menu, the menu callback makes the item visible, and selecting it calls
 * onClick, which subclasses override.
 */
package com.global.core.behavioral.behaviors

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.global.core.behavioral.fragment.IBehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.AbstractFragmentBehavior

abstract class MenuItemFragmentBehavior(private val mId: Int) : AbstractFragmentBehavior() {

    override fun onCreate(lifecycleable: IBehaviorFragment, savedInstanceState: Bundle?) {
        lifecycleable.fragment.setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(
        behaviorFragment: IBehaviorFragment,
        menu: Menu,
        inflater: MenuInflater
    ): Boolean {
        val menuItem = menu.findItem(mId)
        menuItem.isVisible = true
        return true
    }

    override fun onOptionsItemSelected(behaviorFragment: IBehaviorFragment, item: MenuItem): Boolean {
        // Only the item with this id is consumed; other items return false so other handlers can
        // take them.
        if (item.itemId == mId) {
            onClick(behaviorFragment)
            return true
        }
        return false
    }

    open fun onClick(behaviorFragment: IBehaviorFragment) {}

    override fun onBehaviorDetached(lifecycleable: IBehaviorFragment) {
        // Rebuilds the menu once the behavior is gone.
        lifecycleable.invalidateOptionsMenu()
    }
}
