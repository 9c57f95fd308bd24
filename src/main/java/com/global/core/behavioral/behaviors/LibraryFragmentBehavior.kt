/*
 * Puts a My Library item in a fragment's options menu, shown only when the home screen feature is
 * on; a tap logs an analytics event and then navigates to MyLibraryLink, with click routing done
 * by the base class.
 */
package com.global.core.behavioral.behaviors

import android.view.Menu
import android.view.MenuInflater
import com.global.core.IForegroundAnalytics
import com.global.core.R
import com.global.core.behavioral.fragment.IBehaviorFragment
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.guacamole.navigation.INavigator
import org.koin.core.KoinComponent
import org.koin.core.inject

class LibraryFragmentBehavior(val id: Int) : MenuItemFragmentBehavior(id), KoinComponent {

    private val analytics: IForegroundAnalytics by inject()
    private val navigator: INavigator by inject()
    private val featuresConfigModel : IFeaturesConfigModel by inject()

    override fun onClick(behaviorFragment: IBehaviorFragment) {
        analytics.logGlobalMyLibraryTapped()
        navigator.navigate(MyLibraryLink)
    }

    override fun onCreateOptionsMenu(
        behaviorFragment: IBehaviorFragment,
        menu: Menu,
        inflater: MenuInflater
    ): Boolean {
        // Does not call super: the brand menu is inflated first, and with the feature off the item
        // is left as the resource defines it and false is returned.
        inflater.inflate(R.menu.brand, menu)
        var menuEnabled = false
        if(featuresConfigModel.isHomeScreenEnabled){
            val libraryMenu = menu.findItem(id)
            libraryMenu.isVisible = true
            menuEnabled = true
        }
        return menuEnabled
    }
}
