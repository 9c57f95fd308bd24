/*
 * Drives the app's main activity through the Podcasts tab under Robolectric, tapping views found
 * by their text and waiting on the texts shown. podcastsTab opens the tab and waits for a known
 * show, and shown reports which fragment class fills the fragment container, which each test
 * checks after navigating. The tests cover a show's page and opening an episode, the tab's search
 * with a match, no match and a tap-through, and an earlier episode page's search after a later
 * episode page has searched.
 */
package com.global.podcasts

import android.view.View
import com.ferfalk.simplesearchview.SimpleSearchView
import com.global.podcasts.views.episodedetail.PodcastEpisodeFragment
import com.global.podcasts.views.showdetail.ShowDetailFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.AppRun
import com.sylerio.guacamole.R
import com.sylerio.guacamole.main.views.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PodcastsTest : AppRun() {

    /**
     * Waits until "The Quiet Hour" is among the shown texts, so that each test starts with the
     * tab's shows loaded.
     */
    private fun podcastsTab(): MainActivity {
        val main = start()
        main.findViewById<BottomNavigationView>(R.id.bottom_bar)!!.selectedItemId = R.id.podcasts
        until { texts(main).takeIf { "The Quiet Hour" in it } }
        return main
    }

    /**
     * The !! makes the test fail here if the container holds no fragment.
     */
    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.javaClass

    @Test
    fun `a podcast's page lists its episodes, and an episode opens`() {
        val main = podcastsTab()
        tap(viewWithText(main, "The Quiet Hour"))
        viewWithText(main, "The first piano")
        assertEquals(ShowDetailFragment::class.java, shown(main))
        for (text in listOf("Calm conversations with songwriters about the records that shaped them.", "Music", "Writing by the sea",
                "00:31:10 / 78 KB", "The first piano", "00:28:45 / 78 KB")) viewWithText(main, text)

        tap(viewWithText(main, "The first piano"))
        // The episode page is recognised by its description line, which names both the episode and
        // its show.
        until { texts(main).takeIf { "The first piano: an episode of The Quiet Hour." in it } }
        assertEquals(PodcastEpisodeFragment::class.java, shown(main))
    }

    @Test
    fun `the Podcasts tab's search finds a show by name, and says when none match`() {
        val main = podcastsTab()
        tap(viewWithText(main, "Search"))
        val query = main.findViewById<SimpleSearchView>(R.id.searchView)!!.searchEditText
        val results = main.findViewById<View>(R.id.search_results)!!
        query.setText("quiet")
        until { texts(results).takeIf { "The Quiet Hour" in it } }
        // "quiet" must return exactly these two shows in this order, so any change to matching or
        // ordering changes this list.
        assertEquals(listOf("The Quiet Hour", "Smooth"), texts(results))

        query.setText("zzzz")
        // A query with no match shows a message that names the query instead of any results.
        until { texts(results).takeIf { "No results for zzzz" in it } }

        query.setText("debate")
        until { texts(results).takeIf { "Morning Debate Extra" in it } }
        tap(viewWithText(results, "Morning Debate Extra"))
        viewWithText(main, "Who pays for the buses?")
        assertEquals(ShowDetailFragment::class.java, shown(main))
    }

    @Test
    fun `an episode page's search still finds shows after a later episode page has searched`() {
        val main = podcastsTab()
        tap(viewWithText(main, "The Quiet Hour"))
        tap(viewWithText(main, "The first piano"))
        until { texts(main).takeIf { "The first piano: an episode of The Quiet Hour." in it } }
        // These are lambdas rather than values, so each call looks the views up again and finds
        // the search view of whichever page is shown, not one found earlier.
        val query = { main.findViewById<SimpleSearchView>(R.id.searchView)!!.searchEditText }
        val results = { main.findViewById<View>(R.id.search_results)!! }

        // From the first episode's search, to its show, and to a second episode, which searches too.
        tap(viewWithText(main, "Search"))
        query().setText("quiet")
        until { texts(results()).takeIf { "The Quiet Hour" in it } }
        tap(viewWithText(results(), "The Quiet Hour"))
        tap(viewWithText(main, "Writing by the sea"))
        until { texts(main).takeIf { "Writing by the sea: an episode of The Quiet Hour." in it } }
        tap(viewWithText(main, "Search"))
        query().setText("zzzz")
        until { texts(results()).takeIf { "No results for zzzz" in it } }

        // Back on the first episode, its search finds shows again.
        until { true.takeIf { "The first piano: an episode of The Quiet Hour." in texts(main) } ?: run { back(); null } }
        tap(viewWithText(main, "Search"))
        query().setText("debate")
        // Finding a show here shows that the first episode's search still works after the later
        // page's search.
        until { texts(results()).takeIf { "Morning Debate Extra" in it } }
    }
}
