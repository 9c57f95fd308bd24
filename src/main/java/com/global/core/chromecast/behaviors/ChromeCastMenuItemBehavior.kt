/*
 * Menu behavior that inflates the cast menu into a fragment's options menu and makes its
 * Chromecast item a media route button through the Cast framework. It then hands off to the base
 * menu-item handling.
 */
package com.global.core.chromecast.behaviors

import android.view.Menu
import android.view.MenuInflater
import com.global.core.R
import com.global.core.behavioral.behaviors.MenuItemFragmentBehavior
import com.global.core.behavioral.fragment.IBehaviorFragment
import com.google.android.gms.cast.framework.CastButtonFactory

class ChromeCastMenuItemBehavior constructor(menuItemId: Int) : MenuItemFragmentBehavior(menuItemId) {

    override fun onCreateOptionsMenu(behaviorFragment: IBehaviorFragment, menu: Menu, inflater: MenuInflater): Boolean {
        inflater.inflate(R.menu.cast, menu)
        CastButtonFactory.setUpMediaRouteButton(behaviorFragment.fragment.context, menu, R.id.chromecast_item)
        // The result is whatever the base behavior returns for this menu.
        return super.onCreateOptionsMenu(behaviorFragment, menu, inflater)
    }
}
