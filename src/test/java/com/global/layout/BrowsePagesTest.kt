/*
 * Checks the Podcasts and Playlists tabs against the pages the test server serves. Text lookups
 * confirm what each page shows. Taps go from a block to its full list and from a playlist to its
 * detail, and each move is confirmed by the type of fragment in the main container.
 */
package com.global.layout

import com.global.layout.views.itemlist.ItemListFragment
import com.global.playlists.views.detail.PlaylistDetailFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.main.views.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrowsePagesTest : AppRun() {

    @Test
    fun `the Podcasts and Playlists tabs show their served pages, a block's full list and a playlist`() {
        val main = start()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_bar)!!
        bar.selectedItemId = R.id.podcasts
        // The page's carousel and its two stacks, each with its shows.
        for (text in listOf("All podcasts", "The Quiet Hour", "Music", "Heart Stories", "News", "Morning Debate Extra")) viewWithText(main, text)
        tap(viewWithText(main, "All podcasts"))
        tap(viewWithText(main, "SEE ALL"))
        // The wait holds until the full-list fragment replaces the page.
        until { shownFragment(main) as? ItemListFragment }
        for (text in listOf("The Quiet Hour", "Morning Debate Extra", "Heart Stories")) viewWithText(main, text)

        bar.selectedItemId = R.id.playlists
        for (text in listOf("Playlists for every mood", "Calm Evenings", "Unwind")) viewWithText(main, text)
        tap(viewWithText(main, "Calm Evenings"))
        until { shownFragment(main) as? PlaylistDetailFragment }
        viewWithText(main, "Gentle songs for a slow evening.")
    }

    /**
     * This is the fragment in the main container, or null when none is there.
     */
    private fun shownFragment(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fragment_container)
}
