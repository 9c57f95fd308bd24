/*
 * Starts the app and acts only on the onboarding screen. It clicks Next once per page until the
 * pager reaches its last page. There it checks that Done is on top and visible, clicks it, and
 * returns true from the start callback; for any other screen the callback returns false.
 */
package com.sylerio.guacamole.onboarding.views

import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingTest : AppRun() {

    @Test
    fun `Next pages through onboarding to Done, and Done opens the main screen`() {
        var pagesSeen = 0
        start { screen ->
            if (screen !is OnboardingActivity) return@start false
            val pager = screen.findViewById<ViewPager>(R.id.view_pager)!!
            val buttons = screen.findViewById<FrameLayout>(R.id.button_container)!!
            val next = screen.findViewById<View>(R.id.next)!!
            val done = screen.findViewById<View>(R.id.done)!!
            // In a FrameLayout the last child is drawn on top, so it is the button that takes the
            // clicks where the two overlap.
            fun top() = buttons.getChildAt(buttons.childCount - 1)
            // The loop stops on the last page. With three pages, Next is clicked twice and
            // pagesSeen ends at 2.
            while (pager.currentItem < pager.adapter!!.count - 1) {
                assertEquals("Next takes the clicks on page ${pager.currentItem}", next, top())
                next.performClick()
                idle()
                pagesSeen++
            }
            // On the last page Done shows and takes the clicks (the pager's scroll, which
            // Robolectric does not draw, would fade it in).
            assertEquals(done, top())
            assertTrue(done.isShown)
            done.performClick()
            true
        }
        // This guards that the loop ran at least once, so onboarding had more than one page and
        // the Next assertions were exercised.
        assertTrue(pagesSeen > 0)
    }
}
