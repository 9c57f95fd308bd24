/*
 * Adds the brand menu to the toolbar and reacts to taps on the item with the given id. Each tap
 * first logs a global-settings analytics event and then navigates to SettingsLink. The navigator
 * and the analytics service come from Koin and are resolved lazily, on first use.
 */
package com.global.core.behavioral.behaviors

import android.view.Menu
import android.view.MenuInflater

import androidx.annotation.IdRes

import com.global.core.IForegroundAnalytics
import com.global.core.R
import com.global.core.behavioral.fragment.IBehaviorFragment
import com.global.guacamole.navigation.INavigator

import org.koin.core.KoinComponent
import org.koin.core.inject

class SettingsFragmentBehavior(@IdRes clickItemId: Int) : MenuItemFragmentBehavior(clickItemId), KoinComponent {

    /**
     * Resolved on the first tap, not when the behavior is built.
     */
    private val navigator: INavigator by inject()
    private val analytics: IForegroundAnalytics by inject()

    override fun onClick(behaviorFragment: IBehaviorFragment) {
        // The event is logged before navigation starts.
        analytics.logGlobalSettingsTapped()
        navigator.navigate(SettingsLink)
    }

    override fun onCreateOptionsMenu(behaviorFragment: IBehaviorFragment, menu: Menu, inflater: MenuInflater): Boolean {
        inflater.inflate(R.menu.brand, menu)
        return super.onCreateOptionsMenu(behaviorFragment, menu, inflater)
    }
}
