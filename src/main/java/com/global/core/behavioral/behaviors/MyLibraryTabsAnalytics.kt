/*
 * Logs My Library tab selections from one specific ViewPager: attaching checks the identifier,
 * logs the current tab at once and adds a page listener, and detaching removes that same listener.
 * Position 0 logs Radio, 1 logs Podcasts.
 */
package com.global.core.behavioral.behaviors

import androidx.viewpager.widget.ViewPager
import com.global.core.IForegroundAnalytics
import org.koin.core.inject

class MyLibraryTabsAnalytics : TabsAnalytics {

    private val analytics : IForegroundAnalytics by inject()
    private val myLibraryOnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageSelected(position: Int) {
            // Any other position logs nothing, e.g. a third tab at index 2.
            when (position) {
                0 -> {
                    analytics.logMyLibraryTabSelected("Radio")
                }
                1 -> {
                    analytics.logMyLibraryTabSelected("Podcasts")
                }
            }
        }
    }

    override fun onViewPagerAttached(viewPager: ViewPager, viewPagerIdentifier: String) {
        val myLibraryViewPager = viewPager.takeIf { isMyLibraryViewPagerIdentifier(viewPagerIdentifier) }
        myLibraryViewPager?.let {
            // Logged by hand because adding a listener does not fire for the page already shown.
            myLibraryOnPageChangeListener.onPageSelected(it.currentItem)
            it.addOnPageChangeListener(myLibraryOnPageChangeListener)
        }
    }

    override fun onViewPagerDetached(viewPager: ViewPager, viewPagerIdentifier: String) {
        val myLibraryViewPager = viewPager.takeIf { isMyLibraryViewPagerIdentifier(viewPagerIdentifier) }
        myLibraryViewPager?.removeOnPageChangeListener(myLibraryOnPageChangeListener)
    }

    /**
     * Exact, case-sensitive match; any other pager is ignored by attach and detach.
     */
    private fun isMyLibraryViewPagerIdentifier(viewPagerIdentifier: String) = "MyLibrary ViewPager Id" == viewPagerIdentifier

}
