package com.global.core

import androidx.viewpager.widget.ViewPager

/**
 * Told when a ViewPager, named by its identifier, is shown or hidden, so tabs can follow it.
 */
interface ITabLayoutHolder {
    fun onViewPagerAttached(viewPager: ViewPager, viewPagerIdentifier: String)

    fun onViewPagerDetached(viewPager: ViewPager, viewPagerIdentifier: String)
}
