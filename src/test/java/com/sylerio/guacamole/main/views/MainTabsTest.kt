/*
 * Starts the main screen and switches its bottom bar through every ordered pair of distinct tabs.
 * After each switch it checks which fragment class fills the fragment container.
 */
package com.sylerio.guacamole.main.views

import com.global.brandhub.BrandHubFragment
import com.global.catchup.views.brands.CatchUpBrandsFragment
import com.global.layout.views.page.PageFragment
import com.global.core.view.ViewPagerFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainTabsTest : AppRun() {

    @Test
    fun `every bottom tab opens from every other`() {
        val main = start()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_bar)!!
        // This maps each tab to the class of its root fragment. Playlists and podcasts share
        // PageFragment, so for those two tabs only the class is checked.
        val tabs = mapOf(R.id.stations to BrandHubFragment::class.java, R.id.catchup to CatchUpBrandsFragment::class.java,
            R.id.playlists to PageFragment::class.java, R.id.podcasts to PageFragment::class.java,
            R.id.downloads to ViewPagerFragment::class.java)
        // Five tabs give 5 × 4 = 20 ordered pairs. Removing from from the keys makes every second
        // selection a real change of tab.
        for (from in tabs.keys) for (to in tabs.keys - from) {
            bar.selectedItemId = from
            // Pending main-thread work from the first selection runs before the second one, so
            // each switch starts from a settled tab.
            idle()
            bar.selectedItemId = to
            idle()
            assertEquals(tabs[to], main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.javaClass)
        }
    }
}
